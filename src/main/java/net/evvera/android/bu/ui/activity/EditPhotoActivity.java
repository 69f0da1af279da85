/*
 * Photo-editing screen with a fixed toolbar title and a tag layout. Tapping the tag layout calls
 * presenter.putTagOnTagLayout. The activity hands itself out through a weak reference that is
 * created on first use.
 */
package net.evvera.android.bu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import net.evvera.android.bu.R;
import net.evvera.android.bu.presenter.EditPhotoPresenter;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.view.IEditPhotoView;
import net.evvera.android.bu.widget.taglayout.BUTagLayout;

public class EditPhotoActivity extends MVPBaseActivity<IEditPhotoView, EditPhotoPresenter>
        implements IEditPhotoView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Public, unlike the other bound views, so code outside this class can reach the tag layout.
     */
    @Bind(R.id.tag_layout)
    public BUTagLayout tagLayout;
    @Bind(R.id.btn_add_tag)
    ImageView btnAddTag;
    @Bind(R.id.btn_scale_photo)
    ImageView btnScalePhoto;
    @Bind(R.id.btn_nextstep)
    TextView btnNextstep;

    private WeakReference<EditPhotoActivity> weakReference;

    @Override
    protected EditPhotoPresenter createPresenter() {
        return new EditPhotoPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_photo);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "图片编辑");
    }

    @Override
    protected void setListener() {
        // Only the tag layout gets a listener here. The add, scale and next-step views are bound
        // but react to no clicks in this class.
        tagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.putTagOnTagLayout();
            }
        });
    }

    /**
     * Built on the first call and reused after that. It is returned as a raw WeakReference, so
     * callers must cast what get() returns.
     */
    @Override
    public WeakReference getAtyReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

}
