/*
 * Runs the profile step that finishes registration: nickname, sex, birthday and head image. The
 * sex and birthday fields take no keyboard input and open pickers on touch; the birthday is kept
 * both as text and in calendar, which seeds the date picker. A picked image returns through
 * onActivityResult, is posted to RegisterActivity4Handler, loaded into imgHead and marked by tag
 * 1. The finish button calls presenter.finishRegister, and the ICompleteInfoView getters supply
 * the entered values plus the phone number, code and password from the launching Intent.
 */
package net.evvera.android.bu.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.crosswall.photo.pick.PickConfig;

import net.evvera.android.bu.Constants;
import net.evvera.android.bu.R;
import net.evvera.android.bu.presenter.CompleteInfoPresenter;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.view.ICompleteInfoView;

public class RegisterActivity4 extends MVPBaseActivity<ICompleteInfoView,CompleteInfoPresenter> implements DatePickerDialog.OnDateSetListener,View.OnClickListener,ICompleteInfoView,Constants{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_head)
    CircleImageView imgHead;
    @Bind(R.id.edit_nick_name)
    EditText editNickName;
    @Bind(R.id.edit_sex)
    EditText editSex;
    @Bind(R.id.edit_birth_day)
    EditText editBirthDay;
    @Bind(R.id.btn_finish)
    Button btnFinish;
    private AlertDialog.Builder mBuilder;
    private AlertDialog mDialog;
    private Calendar calendar;
    private WeakReference<RegisterActivity4> weakReference;
    /**
     * Created in initView with the no-argument constructor, so it runs messages on the Looper of
     * the thread that called initView; it carries the loaded-image message.
     */
    private RegisterActivity4Handler handler;
    /**
     * Set in onActivityResult to the picked image's path; null before any pick.
     */
    public String headImgPath;


    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getApplicationContext(),content);

    }

    @Override
    public WeakReference<RegisterActivity4> getWeakReference() {
        if(weakReference == null){
            weakReference = new WeakReference<RegisterActivity4>(this);
        }
        return weakReference;
    }

    @Override
    protected CompleteInfoPresenter createPresenter() {
        return new CompleteInfoPresenter();
    }

    /**
     * 设置屏幕布局
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register4);
    }

    /**
     * 初始化页面的数据
     */
    @Override
    protected void initData() {
        // Tag 0 means no head image chosen; the handler sets 1 once a picked file is handed to
        // Picasso, and getImgHead exposes the view with this tag.
        imgHead.setTag(0);
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this,toolbar,"完善资料");
        // Fills editBirthDay with a default and sets calendar, which showDatePicker reads.
        initBirthday();
        handler=new RegisterActivity4Handler(this);
    }

    /**
     * 设置监听器
     */
    @Override
    protected void setListener() {
        imgHead.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        // TYPE_NULL keeps the soft keyboard away; the touch listener below makes the field act
        // like a button.
        editSex.setInputType(InputType.TYPE_NULL);
        editSex.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean flag=false;
                // DOWN must be consumed for the gesture's UP to arrive here; UP opens the picker.
                // Returning true for both keeps the EditText's own touch handling out.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        flag=true;
                        break;
                    case MotionEvent.ACTION_UP:
                        showSexPicker();
                        flag=true;
                        break;
                }
                return flag;
            }
        });
        editBirthDay.setInputType(InputType.TYPE_NULL);
        editBirthDay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean flag=false;
                // Same gesture handling as the sex field, opening the date picker on UP.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        flag=true;
                        break;
                    case MotionEvent.ACTION_UP:
                        showDatePicker();
                        flag=true;
                        break;
                }
                return flag;
            }
        });

    }

    /**
     * 监听器的实现
     */
    @Override
    public void onClick(View v) {
        // Both clicks go to the presenter; any other view id is ignored.
        switch (v.getId()){
            case R.id.img_head:
                presenter.selectHeadImageInPhoto();
                break;
            case R.id.btn_finish:
                presenter.finishRegister();
                break;
            default:break;
        }
    }

    /**
     * 设置返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void selectHeadImgFromPhoto() {
        openPhotoPicker();
    }

    @Override
    public ImageView getImgHead() {
        return imgHead;
    }

    @Override
    public String getNickName() {
        return editNickName.getText().toString();
    }

    @Override
    public boolean isMale() {
        // True only when the text is exactly "男" (male); an empty field, before any pick, reads as
        // not male.
        return TextUtils.equals(editSex.getText().toString(),"男");
    }

    @Override
    public String getBirthDay() {
        return editBirthDay.getText().toString();
    }

    @Override
    public void setBirthDay(String date) {
        editBirthDay.setText(date);
    }

    @Override
    public String getPhoneNumber() {
        // These three read extras of the launching Intent and return null when an extra is absent.
        return getIntent().getStringExtra("phoneNumber");
    }

    @Override
    public String getValidateCode() {
        return getIntent().getStringExtra("validateCode");
    }

    @Override
    public String getPassWord() {
        return getIntent().getStringExtra("passWord");
    }

    @Override
    public void showParentProgressDialog() {
        showProgressDialog();
    }

    @Override
    public void hideParentProgressDialog() {
        hideProgressDialog();
    }

    /**
     * 当选择人生日期时，该方法触发
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Kept in calendar so the next showDatePicker opens on this date.
        calendar.set(Calendar.YEAR,year);
        calendar.set(Calendar.MONTH,monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
        // monthOfYear is 0-based and nothing is zero-padded, so month 0 and day 7 give
        // "<year>-1-7".
        String date=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
        editBirthDay.setText(date);

    }

    /**
     * 打开相册
     */
    private void openPhotoPicker(){
        new PickConfig.Builder(this)
                .pickMode(PickConfig.MODE_SINGLE_PICK)
                .maxPickSize(30)
                .spanCount(3)
                .toolbarColor(R.color.colorToolBar)
                .build();
    }

    /**
     * 初始化生日时间
     */
    private void initBirthday(){
        calendar=Calendar.getInstance();
        // The default birthday is today's month and day twenty years back; month index 2 and day 5
        // show as "...-3-5" after the +1 on the month.
        int year=calendar.get(Calendar.YEAR)-20;
        int monthOfYear=calendar.get(Calendar.MONTH);
        int dayOfMonth=calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.YEAR,year);
        calendar.set(Calendar.MONTH,monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
        String date=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
        editBirthDay.setText(date);
    }


    /**
     * 显示生日选择器
     */
    private void showDatePicker(){
        // Opens on calendar's date, the default from initBirthday or the last value from
        // onDateSet; this activity receives the chosen date.
        DatePickerDialog datePickerDialog=new DatePickerDialog(this,this,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
     }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests and cancelled picks are ignored; only the first returned path is used.
        if (resultCode == RESULT_OK && requestCode == PickConfig.PICK_REQUEST_CODE) {
            ArrayList<String> pick = data.getStringArrayListExtra(PickConfig.EXTRA_STRING_ARRAYLIST);
            Bundle bundle=new Bundle();
            headImgPath=pick.get(0);
            bundle.putString("imagePath",pick.get(0));
            // The path travels in the bundle under "imagePath" with what 100, the code
            // handleMessage checks.
            Message msg=new Message();
            msg.setData(bundle);
            msg.what=100;
            handler.sendMessage(msg);

        }
    }

    /**
     * 显示性别选择器
     */
    private void showSexPicker(){
        // The builder is reused, but its title, button and list are set again and a new dialog is
        // made on every call; mDialog holds the latest one, which the item click dismisses.
        if(mBuilder == null){
            mBuilder = new AlertDialog.Builder(this);
        }
        mBuilder.setTitle("选择性别");
        mBuilder.setNegativeButton("取消",null);
        ListView listView = new ListView(this);
        List<String> datas = new ArrayList<>();
        datas.add("男");
        datas.add("女");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,datas);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is "男" and any other position "女", matching the order of datas.
                if(position==0){
                    editSex.setText("男");
                    mDialog.dismiss();
                }else {
                    editSex.setText("女");
                    mDialog.dismiss();
                }
            }
        });
        mBuilder.setView(listView);
        mDialog = mBuilder.create();
        mDialog.show();
    }

    static class RegisterActivity4Handler extends Handler{
        /**
         * Weak, so a queued message does not keep a finished activity alive; handleMessage does
         * nothing once it is collected.
         */
        WeakReference<RegisterActivity4> weakReference;

        public RegisterActivity4Handler(RegisterActivity4 activity) {
            weakReference=new WeakReference<RegisterActivity4>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RegisterActivity4 activity=weakReference.get();
            if(msg.what==100&&activity!=null){
                // Picasso loads the file, resizes it to 288 by 288 and centre-crops it into
                // imgHead.
                Picasso.with(activity).load(new File(msg.getData().getString("imagePath",""))).resize(288,288).centerCrop().into(activity.imgHead);
                // Set right after the load is requested, so tag 1 means an image was picked, not
                // that loading has finished.
                activity.imgHead.setTag(1);
            }
        }
    }


}
