/*
 * Screen where the user types a comment for one post and submits it through WriteCommentPresenter.
 * MVPBaseActivity.onCreate drives its hooks in order: layout, view binding, presenter creation and
 * attach, then initData reads the post id and initView sets up the toolbar. The finish menu item
 * asks the presenter to submit; the view exposes the text and post id through getCommentContent
 * and getPostsID, and the outcome arrives at submitCommentCompleted.
 */
package net.evvera.android.bu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.rockerhieu.emojicon.EmojiconEditText;

import java.lang.ref.WeakReference;

import net.evvera.android.bu.R;
import net.evvera.android.bu.presenter.WriteCommentPresenter;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.view.IWriteCommentView;

public class WriteCommentActivity extends MVPBaseActivity<IWriteCommentView,WriteCommentPresenter>
        implements IWriteCommentView {

    private WeakReference<WriteCommentActivity> weakReference;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.emoji_edit_comment)
    EmojiconEditText emojiEditComment;

    private long postID;

    @Override
    protected WriteCommentPresenter createPresenter() {
        return new WriteCommentPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_write_comment);
    }

    @Override
    protected void initData() {
        // Falls back to 0 when the starting Intent carries no postID extra, and getPostsID then
        // returns 0.
        postID = getIntent().getLongExtra("postID",0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this,toolbar,"添加评论");
    }
    @Override
    protected void setListener() {

    }

    //创建导航栏右侧menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the finish action to the toolbar; its taps reach onOptionsItemSelected below.
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //导航栏右侧menu 的点击监听
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_finish) {
            presenter.finishWriteComment();
            return true;
        } else {
            // Other items, including the toolbar's home arrow, go to MVPBaseActivity, which
            // detaches the presenter and finishes on home.
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public String getCommentContent() {
        // Read fresh on each call, so it reflects whatever is in the field at submit time.
        return emojiEditComment.getText().toString();
    }

    @Override
    public long getPostsID() {
        return postID;
    }

    @Override
    public void submitCommentCompleted(Exception e) {
        // Only success (e is null) finishes with RESULT_OK. An error shows a toast of its message
        // and keeps the screen, with the typed comment, open.
        if(e != null){
            ToastUtils.showShort(e.getMessage());
            return;
        }
        // The result is set before finish so the launching screen receives RESULT_OK in its
        // activity result callback.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getApplicationContext(),content);
    }

    @Override
    public WeakReference<WriteCommentActivity> getWeakReference() {
        // Created on the first call and reused afterwards, so all callers share one reference that
        // does not by itself keep the activity alive.
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }
}
