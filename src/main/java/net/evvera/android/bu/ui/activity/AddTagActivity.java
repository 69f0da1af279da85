/*
 * Screen where the user picks or types one tag, split in MVP style: the activity only shows data
 * and forwards events, and AddTagPresenter does the work. initData asks the presenter for server
 * tags, and initTags shows whatever list it is handed. Tapping a tag goes through
 * presenter.setTagByTagLayout back to this view's setTagByTagLayout, which fills the text field.
 * The finish menu item calls finishAddTag, and getTagOnEditText exposes the typed text to the
 * presenter.
 */
package net.evvera.android.bu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import net.evvera.android.bu.R;
import net.evvera.android.bu.presenter.AddTagPresenter;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.view.IAddTagView;

public class AddTagActivity extends MVPBaseActivity<IAddTagView,AddTagPresenter> implements IAddTagView{
    /**
     * These fields are not private because the generated AddTagActivity$$ViewBinder in this
     * package assigns them directly.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tag_group)
    TagGroup tagGroup;
    @Bind(R.id.edit_add_tag)
    EditText editAddTag;

    private WeakReference<AddTagActivity>weakReference;

    @Override
    protected AddTagPresenter createPresenter() {
        return new AddTagPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_tag);
    }

    @Override
    protected void initData() {
        presenter.initTagFromServer();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "添加标签");
    }

    @Override
    protected void setListener() {
        tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                presenter.setTagByTagLayout(tag);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finish,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.menu_finish){
            presenter.finishAddTag();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showToast(String toast) {

    }

    @Override
    public void initTags(List<String> tags) {
        tagGroup.setTags(tags);
    }

    @Override
    public WeakReference<AddTagActivity> getWeakReference() {
        // The reference is created once on first request and then reused, so every caller shares
        // one reference that does not keep the activity alive.
        if(weakReference==null){
            weakReference=new WeakReference<AddTagActivity>(this);
        }
        return weakReference;
    }

    @Override
    public String getTagOnEditText() {
        return editAddTag.getText().toString();
    }

    @Override
    public void setTagByTagLayout(String tag) {
        editAddTag.setText(tag);
        // This puts the cursor after the inserted text so typing continues at the end; for
        // example, a 5-character tag gives selection index 5.
        editAddTag.setSelection(tag.length());
    }
}
