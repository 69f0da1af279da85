/*
 * Screen for adding a topic, built on the same MVP base as the tag screen. createPresenter
 * supplies an AddTopicPresenter, the layout is activity_add_topic, and initView titles the
 * toolbar. The tag group is filled with a fixed list instead of server data, and the finish menu
 * item delegates to presenter.finishAddTopic.
 */
package net.evvera.android.bu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import java.lang.ref.WeakReference;

import me.gujun.android.taggroup.TagGroup;

import net.evvera.android.bu.R;
import net.evvera.android.bu.presenter.AddTopicPresenter;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.view.IAddTopicView;

public class AddTopicActivity extends MVPBaseActivity<IAddTopicView,AddTopicPresenter> implements IAddTopicView{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tag_group)
    TagGroup tagGroup;

    private WeakReference<AddTopicActivity>weakReference;

    @Override
    protected AddTopicPresenter createPresenter() {
        return new AddTopicPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_topic);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "添加话题");
        // setTags replaces the group's contents with these literal strings each time initView
        // runs.
        tagGroup.setTags("你咋不上天呢","屌屌哒","艹艹哒","adasdadasdasdadsasdasdasds","asdasdasdda",
                "asdasdasdasdasdasd","asdadsdasdasda");
    }

    @Override
    protected void setListener() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finish,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the finish item is handled here, and returning true reports it as consumed; every
        // other item is passed to the superclass.
        if(item.getItemId()==R.id.menu_finish){
            presenter.finishAddTopic();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public WeakReference getAtyReference() {
        if(weakReference==null){
            weakReference=new WeakReference<AddTopicActivity>(this);
        }
        return weakReference;
    }

    @Override
    public void showLoadingProgressDialog() {

    }

    @Override
    public void hideLoadingProgressDialog() {

    }
}
