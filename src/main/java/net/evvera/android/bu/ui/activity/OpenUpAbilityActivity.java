/*
 * Screen for applying to open an ability: the user enters a name, an hourly wage and a daily wage,
 * picks photos into a horizontal list, and submits. The activity is the view for
 * OpenUpAbilityPresenter, which createPresenter builds. The submit handler checks that the three
 * fields are non-empty, then on a background thread parses the wages and passes them, with the
 * adapter's photos, to presenter.openUpAbility. Picked paths come back through onActivityResult
 * into the same PostPhotoAdapter, the one piece of state shared by the picking and submitting
 * paths.
 */
package net.evvera.android.bu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.crosswall.photo.pick.PickConfig;

import net.evvera.android.bu.R;
import net.evvera.android.bu.adapter.PostPhotoAdapter;
import net.evvera.android.bu.model.FormImage;
import net.evvera.android.bu.model.Photo;
import net.evvera.android.bu.presenter.OpenUpAbilityPresenter;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.view.IOpenUpAbilityView;
import net.evvera.android.bu.widget.FullyLinearLayoutManager;

public class OpenUpAbilityActivity extends MVPBaseActivity<IOpenUpAbilityView, OpenUpAbilityPresenter> implements IOpenUpAbilityView {

    /**
     * Set by OpenUpAbilityActivity$$ViewBinder.bind and nulled again by its unbind, so these
     * fields stay null until that binding has run.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.edit_ability_name)
    EditText editAbilityName;

    @Bind(R.id.edit_ability_hourly_wage)
    EditText editAbilityHourlyWage;

    @Bind(R.id.edit_ability_daily_wage)
    EditText editAbilityDailyWage;

    @Bind(R.id.btn_add_ability_photos)
    TextView btnAddAbilityPhotos;

    @Bind(R.id.recyclerview_ability_photos)
    RecyclerView recyclerviewAbilityPhotos;

    @Bind(R.id.btn_apply_for_ability)
    TextView btnApplyForAbility;

    /**
     * Created lazily by getWeakReference and then reused.
     */
    private WeakReference<OpenUpAbilityActivity> weakReference;
    /**
     * Holds the photos shown in the horizontal list: onActivityResult adds picked photos to it,
     * and the submit handler reads them back with getPhotos.
     */
    private PostPhotoAdapter mPostPhotoAdapter;


    @Override
    protected OpenUpAbilityPresenter createPresenter() {
        return new OpenUpAbilityPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_openup_ability);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "开通能力");

        // 设置照片列表
        this.recyclerviewAbilityPhotos.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));//横向滑动布局
        this.mPostPhotoAdapter = new PostPhotoAdapter(this);
        this.recyclerviewAbilityPhotos.setAdapter(mPostPhotoAdapter);
        ViewUtils.addHorizontalSpacingPlus(this.recyclerviewAbilityPhotos, 3);  // 添加横向间隔
        // Seeds the adapter with an empty list before any photo is picked; picked photos reach it
        // later through onActivityResult.
        this.mPostPhotoAdapter.addData(new ArrayList<Photo>());

    }


    @Override
    protected void setListener() {
        // 添加图片，与列表尾部的 "+" 相同
        btnAddAbilityPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Configures multi-selection of at most 30 photos in a 3-column grid with the
                // toolbar colour. Paths picked this way are handled in onActivityResult under
                // PickConfig.PICK_REQUEST_CODE.
                new PickConfig.Builder(OpenUpAbilityActivity.this).pickMode(PickConfig.MODE_MULTIP_PICK)
                        .maxPickSize(30).spanCount(3).toolbarColor(R.color.colorToolBar).build();
            }
        });
        // 申请开通
        btnApplyForAbility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read and trimmed on the main thread and kept final so the background
                // Runnable can use them. Because of the trim, input made only of spaces counts as
                // empty.
                final String name = editAbilityName.getText().toString().trim();
                final String hourlyWage = editAbilityHourlyWage.getText().toString().trim();
                final String dailyWage = editAbilityDailyWage.getText().toString().trim();

                // Checks run in field order, and only the first empty field is reported. For
                // example, name "Tutor" with an empty hourly wage shows the hourly-wage toast and
                // sends nothing.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(getApplicationContext(), "名称不能为空");
                } else if (TextUtils.isEmpty(hourlyWage)) {
                    ToastUtils.showShort(getApplicationContext(), "时薪不能为空");
                } else if (TextUtils.isEmpty(dailyWage)) {
                    ToastUtils.showShort(getApplicationContext(), "日薪不能为空");
                } else {
                    // Parsing and the presenter call both run on this new thread, not on the main
                    // thread. For example, a daily wage of "12.5" makes Integer.valueOf throw
                    // here, and the catch below handles it.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            List<FormImage> photoIds = mPostPhotoAdapter.getPhotos();
                            // The second argument is always an empty string. Both wages are parsed
                            // with Integer.valueOf, so they are read as whole decimal numbers;
                            // anything else is refused with a toast.
                            try {
                                presenter.openUpAbility(name, "", Integer.valueOf(hourlyWage), Integer.valueOf(dailyWage), photoIds);
                            } catch (NumberFormatException e) {
                                showToast("时薪和日薪须为整数");
                            }
                        }
                    }).start();
                }
            }
        });
    }


    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getApplicationContext(), content);
    }


    @Override
    public WeakReference<OpenUpAbilityActivity> getWeakReference() {
        if (this.weakReference == null) {
            this.weakReference = new WeakReference<>(this);
        }
        return this.weakReference;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, and only the photo picker's request code is handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PickConfig.PICK_REQUEST_CODE:// 选择图片的结果
                    ArrayList<String> photos = data.getStringArrayListExtra(PickConfig.EXTRA_STRING_ARRAYLIST);
                    // Each returned path becomes one Photo with only its path set. Two paths, for
                    // example, give a two-element list that goes to the adapter in a single
                    // addData call.
                    List<Photo> ps = new ArrayList<>(photos.size());
                    for (String photoPath : photos) {
                        Photo photo = new Photo();
                        photo.setPath(photoPath);
                        ps.add(photo);
                    }
                    mPostPhotoAdapter.addData(ps);
                    break;
                default:
                    break;
            }
        }

    }


    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void skipToOtherActivity() {
    }

    @Override
    public void showLoadingDialog() {
        showProgressDialog("正在申请中...");
    }

    @Override
    public void hideLoadingDialog() {
        hideProgressDialog();
    }

}
