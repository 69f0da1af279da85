/*
 * Shows the user's profile screen: a title, the avatar, the name, a score and a styled yanzu
 * label, plus rows that open other screens. initView sets the title and then asks MyPagePresenter
 * to load the profile. The presenter sends values back through the IMyPageView setters. Each
 * setter wraps its change in runOnUiThread, so it can be called from a background thread. The
 * fragment also gives out one cached WeakReference to itself.
 */
package net.evvera.android.bu.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;

import net.evvera.android.bu.R;
import net.evvera.android.bu.data.UserDao;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.presenter.MyPagePresenter;
import net.evvera.android.bu.ui.activity.MyAbilityActivity;
import net.evvera.android.bu.ui.activity.MyPhotoPageActivity;
import net.evvera.android.bu.ui.fragment.base.MVPBaseFragment;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.view.IMyPageView;

public class MyPageFragment1 extends MVPBaseFragment<IMyPageView, MyPagePresenter> implements IMyPageView {
    @Bind(R.id.tv_title_name)
    TextView titleBar;
    @Bind(R.id.btn_my_page)
    RelativeLayout btnMyPage;
    @Bind(R.id.img_my_user_head)
    CircleImageView imgMyUserHead;
    @Bind(R.id.tv_my_user_name)
    TextView tvMyUserName;
    @Bind(R.id.tv_my_yanzu_score)
    TextView tvMyYanzuScore;
    @Bind(R.id.tv_yanzu)
    TextView tvYanZu;
    @Bind(R.id.btn_my_ability)
    RelativeLayout btnMyAbility;
    @Bind(R.id.btn_my_date)
    RelativeLayout btnMyDate;
    @Bind(R.id.btn_my_schedule)
    RelativeLayout btnMySchedule;
    @Bind(R.id.btn_my_setting)
    RelativeLayout btnMySetting;
    /**
     * Taken from UserDaoImpl.getInstance() when the fragment is constructed.
     */
    private UserDao mUserDao;

    /**
     * Created on the first getWeakReference call and reused for every later call.
     */
    private WeakReference<MyPageFragment1> mWeakReference;

    public MyPageFragment1() {
        mUserDao = UserDaoImpl.getInstance();
    }

    @Override
    protected MyPagePresenter createPresenter() {
        return new MyPagePresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_ability;
    }

    @Override
    protected void initView() {
        // Uses views that are already bound, so it must run after binding. The presenter is asked
        // to load the profile only after the title is set.
        titleBar.setText("个人资料");
        ViewUtils.isLolipopThanSetElevation(titleBar, 12);
        presenter.initView();
    }

    @Override
    protected void setListener() {
        // The first two rows start activities with the host activity as context. The date,
        // schedule and setting rows have empty handlers.
        btnMyPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyPageFragment1.this.getActivity(), MyPhotoPageActivity.class));
            }
        });
        btnMyAbility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyPageFragment1.this.getActivity(), MyAbilityActivity.class));
            }
        });
        btnMyDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        btnMySchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        btnMySetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void setUserHeadFromBitmap(final Bitmap bitmap) {
        // The fragment must be attached, because getActivity() is dereferenced. runOnUiThread runs
        // the update at once on the UI thread, or posts it there from any other thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // CENTER_CROP scales the bitmap to fill the circle and crops what overflows.
                imgMyUserHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgMyUserHead.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void setUserName(final String name) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvMyUserName.setText(name);
            }
        });

    }

    @Override
    public void setYanZhiScore(final int score) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // String.valueOf is needed because setText(int) would treat the score as a string
                // resource id.
                tvMyYanzuScore.setText(String.valueOf(score));
            }
        });
    }

    @Override
    public void setYanzuBgColor(final int resId) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // resId is a resource id used as the label's background, not a colour value.
                tvYanZu.setBackgroundResource(resId);
            }
        });
    }

    @Override
    public void showToast(String content) {
        // Uses the application context, so the toast does not hold a reference to the activity.
        ToastUtils.showShort(getActivity().getApplicationContext(), content);
    }

    @Override
    public WeakReference<MyPageFragment1> getWeakReference() {
        if (mWeakReference == null) {
            mWeakReference = new WeakReference<MyPageFragment1>(this);
        }
        return mWeakReference;
    }
}
