/*
 * Screen listing the user's abilities. initView sets up the toolbar and list, then asks the
 * presenter to load the abilities, which arrive through setAbilityList and are handed to the
 * adapter. A click on the opening row starts OpenUpAbilityActivity.
 */
package net.evvera.android.bu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.bu.R;
import net.evvera.android.bu.adapter.MyAbilityAdapter;
import net.evvera.android.bu.model.Capability;
import net.evvera.android.bu.presenter.MyAbilityPresenter;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.view.IMyAbilityView;
import net.evvera.android.bu.widget.FullyLinearLayoutManager;

public class MyAbilityActivity extends MVPBaseActivity<IMyAbilityView, MyAbilityPresenter> implements IMyAbilityView{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_openup_ability)
    RelativeLayout btnOpenupAbility;
    @Bind(R.id.recyclerview_my_ability)
    RecyclerView recyclerviewMyAbility;

    private MyAbilityAdapter mMyAbilityAdapter;
    /**
     * Created lazily by getWeakReference and then reused; being weak, it does not keep this
     * activity alive.
     */
    private WeakReference<MyAbilityActivity> weakReference;

    /**
     * 绑定presenter
     */
    @Override
    protected MyAbilityPresenter createPresenter() {
        return new MyAbilityPresenter();
    }

    /**
     * 绑定ContentView
     */
    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_my_ability);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "我的能力");

        // The layout manager, adapter and border are set before presenter.getUserAbility is
        // called, so a result passed to setAbilityList finds mMyAbilityAdapter already assigned.
        recyclerviewMyAbility.setLayoutManager(new FullyLinearLayoutManager(this));
        mMyAbilityAdapter = new MyAbilityAdapter(MyAbilityActivity.this);
        recyclerviewMyAbility.setAdapter(mMyAbilityAdapter);

        ViewUtils.addBorderToRecyclerView(recyclerviewMyAbility);

        presenter.getUserAbility();
    }

    @Override
    protected void setListener() {
        btnOpenupAbility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens OpenUpAbilityActivity over this screen; the list is not reloaded on
                // return, since getUserAbility is called only from initView.
                startActivity(new Intent(MyAbilityActivity.this, OpenUpAbilityActivity.class));
            }
        });
    }

    @Override
    public void setAbilityList(List<Capability> capabilities) {
        mMyAbilityAdapter.setData(capabilities);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(this.getApplicationContext(), content);
    }

    @Override
    public WeakReference<MyAbilityActivity> getWeakReference() {
        // Built on the first call only; later calls return the same object.
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }
}
