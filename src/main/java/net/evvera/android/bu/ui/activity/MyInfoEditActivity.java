/*
 * Shows the user's profile (avatar, nickname, gender, birthday) and lets the user change the
 * avatar and nickname. initView sets up the toolbar and asks MyInfoEditPresenter for the user
 * info. The presenter sends values back through the IMyInfoEditView setters, which post their work
 * to the UI thread so they may be called from other threads. Tapping the avatar goes to the
 * presenter's photo picker. The picked path returns in onActivityResult and is passed to
 * updateNewHeadImg on a new thread.
 */
package net.evvera.android.bu.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;

import me.crosswall.photo.pick.PickConfig;

import net.evvera.android.bu.R;
import net.evvera.android.bu.presenter.MyInfoEditPresenter;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.view.IMyInfoEditView;

public class MyInfoEditActivity extends MVPBaseActivity<IMyInfoEditView, MyInfoEditPresenter> implements IMyInfoEditView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_user_head)
    public CircleImageView imgUserHead;
    @Bind(R.id.btn_edit_my_nickname)
    public RelativeLayout btnEditMyNickname;
    @Bind(R.id.tv_nick_name)
    public TextView tvNickName;
    @Bind(R.id.tv_user_gendle)
    public TextView tvUserGendle;
    @Bind(R.id.tv_user_birthday)
    public TextView tvUserBirthday;

    /**
     * Created on the first getWeakReference call and reused afterwards, so callers share one
     * reference object.
     */
    private WeakReference<MyInfoEditActivity> weakReference;

    @Override
    protected MyInfoEditPresenter createPresenter() {
        return new MyInfoEditPresenter();
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_my_info_edit);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "个人资料");
        presenter.getUserInfo();
    }

    @Override
    protected void setListener() {
        imgUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picked image comes back through onActivityResult under
                // PickConfig.PICK_REQUEST_CODE.
                presenter.openPhotoPicker();
            }
        });
        btnEditMyNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the nickname currently displayed, so the presenter starts from what the
                // user sees.
                presenter.editNickName(tvNickName.getText().toString());
            }
        });
    }

    @Override
    public void setUserHeadFromURL(final String imgURL) {
        // Glide's into() must run on the UI thread, and the presenter calls this from a worker.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(MyInfoEditActivity.this).load(imgURL).centerCrop().into(imgUserHead);
            }
        });
    }

    @Override
    public void setUserHeadFromBitmap(final Bitmap bitmap) {
        // Like the other setters, this posts to the UI thread. It can therefore be called from the
        // worker thread started in onActivityResult.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgUserHead.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void setUserNickName(final String nickName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvNickName.setText(nickName);
            }
        });
    }

    @Override
    public void setUserGendle(final String gendle) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvUserGendle.setText(gendle);
            }
        });
    }

    @Override
    public void setUserBirthday(final String birthday) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvUserBirthday.setText(birthday);
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        // Dialog show and hide also go through runOnUiThread, because they may be triggered during
        // the off-main-thread image update.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgressDialog("图片更新中...");
            }
        });
    }

    @Override
    public void hideLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        });
    }

    @Override
    public void showToast(String content) {
        // Unlike the setters above, this runs directly on the caller's thread.
        ToastUtils.showShort(getApplicationContext(), content);
    }

    @Override
    public WeakReference<MyInfoEditActivity> getWeakReference() {
        // The reference is built on first use, and later calls return the same instance.
        return (null == weakReference)?(weakReference = new WeakReference<>(this)):(weakReference);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only the photo-picker result is handled here. Every other request code is forwarded
            // to the base class.
            case PickConfig.PICK_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // Only a RESULT_OK pick is used, and only the first path in the returned list
                    // is taken. Any other result code is ignored.
                    final String imgPath = data.getStringArrayListExtra(PickConfig.EXTRA_STRING_ARRAYLIST).get(0);
                    // updateNewHeadImg runs off the main thread. That is why the avatar and dialog
                    // methods post back to the UI thread with runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            presenter.updateNewHeadImg(imgPath);
                        }
                    }).start();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
