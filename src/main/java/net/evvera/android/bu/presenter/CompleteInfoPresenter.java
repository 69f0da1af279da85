/*
 * Drives the last registration step. It checks that a head image was picked and that the nickname
 * is long enough. It then registers the account with the compressed avatar and an MD5 hash of the
 * password, and logs in with the same phone number and hash. After login the cookie is read from
 * the raw response and stored, and channels are fetched. MainActivity is started with those
 * channels and the current activity finishes. User info and the cookie are written through the
 * shared UserDao singleton.
 */
package net.evvera.android.bu.presenter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.DatePicker;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.evvera.android.bu.R;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.data.UserDao;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.model.Channel;
import net.evvera.android.bu.model.UserInfo;
import net.evvera.android.bu.presenter.base.BasePresenter;
import net.evvera.android.bu.service.LayoutConfigService;
import net.evvera.android.bu.service.LoginRegisterApi;
import net.evvera.android.bu.ui.activity.MainActivity;
import net.evvera.android.bu.util.BitmapUtils;
import net.evvera.android.bu.util.MD5Utils;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.util.VerifyUtils;
import net.evvera.android.bu.view.ICompleteInfoView;

import org.json.JSONException;
import org.json.JSONObject;

public class CompleteInfoPresenter extends BasePresenter<ICompleteInfoView> {

    private UserDao mUserDao = UserDaoImpl.getInstance();
    private LayoutConfigService mLayoutConfigService = LayoutConfigService.getInstance();
    private LoginRegisterApi mLoginRegisterApi = LoginRegisterApi.getInstance();

    /**
     * 选择头像
     */
    public void selectHeadImageInPhoto(){
        getView().selectHeadImgFromPhoto();
    }

    /**
     * 实现注册
     */
    public void finishRegister() {
        Context context = getView().getWeakReference().get();
        // The image view's tag must equal the Integer 1 for a head image to count as chosen; any
        // other tag shows the "please choose" toast.
        if (getView().getImgHead().getTag().equals(1)) {

            // Even when the tag is set, a null path on the view's activity is still treated as no
            // image chosen.
            String imgPath = getView().getWeakReference().get().headImgPath;
            if (imgPath == null) {
                ToastUtils.showShort(context, "请选择头像");
            } else {
                try {
                    // Compression runs before the nickname check. Any exception from here up to
                    // the register call is caught below and only printed, so the user sees no
                    // message.
                    Bitmap resultBitmap = BitmapUtils.compressImage(imgPath, 100);
                    if (!VerifyUtils.isNickNameReachLength(getView().getNickName())) {
                        ToastUtils.showShort(context, context.getString(R.string.nickNameNotReachLength));
                    } else {
                        // The dialog appears only after the local checks pass. Both register
                        // callbacks hide it, so the login that follows runs without it.
                        getView().showParentProgressDialog();
                        final String phoneNumber = getView().getPhoneNumber();
                        // The password is hashed once. The final copy is sent to register and
                        // reused by the nested login call.
                        final String passWord = MD5Utils.md5_32(getView().getPassWord());
                        String nickName = getView().getNickName();
                        mLoginRegisterApi.registerAccount(resultBitmap, phoneNumber,
                                getView().getValidateCode(), passWord, nickName, getView().isMale(), getView().getBirthDay(),
                                new WebAccessResponseWrapper<UserInfo>() {
                                    @Override
                                    public void OnSuccess() {
                                        getView().hideParentProgressDialog();
                                        getView().showToast("注册成功");
                                        Gson gson = new Gson();
                                        // The registration result is saved as JSON before login
                                        // starts, so it stays stored even if login then fails.
                                        mUserDao.saveUserInfo(gson.toJson(getData()));
                                        mLoginRegisterApi.loginByPhone(phoneNumber, passWord,
                                                new WebAccessResponseWrapper<UserInfo>() {
                                                    @Override
                                                    public void OnSuccess() {
                                                        try {
                                                            // The cookie is read from a "Cookie" field of the
                                                            // raw JSON response, not from the parsed UserInfo.
                                                            // If that field is missing, a JSONException is
                                                            // thrown and only printed, and skipToMainActivity is
                                                            // never reached.
                                                            JSONObject jsonObject = new JSONObject(getRawRespContent());
                                                            mUserDao.saveCookie(jsonObject.getString("Cookie"));
                                                            skipToMainActivity();
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void OnFailure() {
                                                        getView().showToast(getMessage());
                                                    }
                                                });
                                    }

                                    @Override
                                    public void OnFailure() {
                                        getView().hideParentProgressDialog();
                                        getView().showToast(getMessage());
                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtils.showShort(context, "请选择头像");
        }
    }

    //跳转到首页
    private void skipToMainActivity(){
        // MainActivity receives the channel list fetched here. The cast to ArrayList is needed for
        // putParcelableArrayListExtra and throws at runtime if the list is another type.
        mLayoutConfigService.getChannel(new WebAccessResponseWrapper<List<Channel>>() {
            @Override
            public void OnSuccess() {
                Activity activity = getView().getWeakReference().get();
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putParcelableArrayListExtra("channelList",(ArrayList<Channel>) getData());
                activity.startActivity(intent);
                // Finishing removes the registration screen, so back does not return to it.
                activity.finish();
            }

            @Override
            public void OnFailure() {
                getView().showToast(getMessage());
            }
        });
    }
    /**
     * 设置默认生日，设为当前日期的20年前
     */
    public class BirthDayPicker implements DatePickerDialog.OnDateSetListener{

        /**
         * Holds the computed default birthday.
         */
        private Calendar mCalendar;

        /**
         * Building the picker writes the default date to the outer presenter's view straight away.
         */
        public BirthDayPicker(){
            initBirthday();
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        }

        private void initBirthday(){
            mCalendar = Calendar.getInstance();
            // Only the year changes. On 29 February the calendar is lenient by default and would
            // settle to 1 March in a non-leap year, while the string below still reads -2-29.
            int year = mCalendar.get(Calendar.YEAR) - 20;
            int month = mCalendar.get(Calendar.MONTH);
            int dayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
            mCalendar.set(Calendar.YEAR,year);
            mCalendar.set(Calendar.MONTH,month);
            mCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
            // Calendar months are zero-based, hence the +1. There is no zero padding, so month
            // index 2 and day 5 give (year−20)-3-5.
            String date = year + "-" + (month+1) + "-" +dayOfMonth;
            getView().setBirthDay(date);
        }
    }
}
