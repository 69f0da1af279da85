/*
 * One discovery tab: it takes its Channel from the fragment arguments, lists that channel's
 * sections in a RecyclerView and fills the list asynchronously. initView wires a
 * ModuleParamsHelper listener and then hands the helper the channel's sections. The helper reports
 * either a whole list through loadFinish, which also hides the loading dialog, or single items
 * through loadItemFinish, and both are appended to the adapter on the UI thread.
 */
package net.evvera.android.bu.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.bu.LayoutBuilder.ModuleParamsHelper;
import net.evvera.android.bu.R;
import net.evvera.android.bu.adapter.DiscoveryFragAdapter;
import net.evvera.android.bu.model.Channel;
import net.evvera.android.bu.model.ModuleParams;
import net.evvera.android.bu.presenter.DiscoverChildPresenter;
import net.evvera.android.bu.ui.fragment.base.MVPBaseFragment;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.view.IDiscoverChildView;

public class DiscoverChildFragment extends MVPBaseFragment<IDiscoverChildView,DiscoverChildPresenter>
        implements IDiscoverChildView {

    /**
     * Argument keys; DiscoveryFragment1's pager adapter writes both when it creates each tab.
     */
    public static final String TAB_NAME = "TabName";
    public static final String SECTIONS_DATA = "data";

    @Bind(R.id.recyclerview_common)
    RecyclerView recyclerviewCommon;

    private WeakReference<DiscoverChildFragment> weakReference;

    private DiscoveryFragAdapter mAdapter;

    private boolean isFirst = true;

    private Channel mChannel;

    @Override
    protected DiscoverChildPresenter createPresenter() {
        return new DiscoverChildPresenter();
    }

    @Override
    protected void initData() {
        // Reads the Channel that DiscoverFragAdapter.getItem stored under SECTIONS_DATA; this
        // replaces any value given earlier through setChannel.
        mChannel = getArguments().getParcelable(SECTIONS_DATA);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common1;
    }

    @Override
    protected void initView() {
        recyclerviewCommon.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DiscoveryFragAdapter(getActivity());
        recyclerviewCommon.setAdapter(mAdapter);

        // A new helper per initView call, so a recreated view starts a fresh load into its own new
        // adapter.
        ModuleParamsHelper moduleParamsHelper = new ModuleParamsHelper();
        moduleParamsHelper.setAsyncLoadDoneListener(new ModuleParamsHelper.AsyncLoadDoneListener() {
            @Override
            public void loadFinish(final List<ModuleParams> moduleParamsList) {
                // Loader results are posted to the UI thread before the adapter is touched,
                // because the listener may be called from another thread. A result that arrives
                // after the fragment has left its activity is dropped.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        mAdapter.addDatas(moduleParamsList);
                    }
                });
            }

            @Override
            public void loadItemFinish(final ModuleParams item) {
                // Same detached check and UI-thread hop as loadFinish, but appends a single item
                // and leaves the loading dialog as it is.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.addDataItem(item);
                    }
                });
            }
        });
        // Starts the load; mChannel must already be set here, since its sections are read
        // directly.
        moduleParamsHelper.putSectionListIntoModuleParams(mChannel.getSections());
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getActivity().getApplicationContext(),content);
    }

    @Override
    public WeakReference<DiscoverChildFragment> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

    /**
     * If initData runs after this, it replaces the value with the Channel from the arguments.
     */
    public void setChannel(Channel channel){
        mChannel = channel;
    }

}
