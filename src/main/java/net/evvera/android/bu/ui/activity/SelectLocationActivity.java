/*
 * Lets the user type a place name and shows the matching points of interest in a list. Each change
 * to the search box sends its whole current text to SelectLocationPresenter.poiSearch. Results
 * arrive through setPoiList, which hands the list of PoiItem to the adapter. The base class's
 * hooks create the presenter, set the layout and set up the toolbar, the list and the text
 * listener. The class also keeps the adapter and a cached weak reference to itself for the
 * presenter.
 */
package net.evvera.android.bu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.amap.api.services.core.PoiItem;

import java.lang.ref.WeakReference;
import java.util.List;

import net.evvera.android.bu.R;
import net.evvera.android.bu.adapter.SelectLocationAdapter;
import net.evvera.android.bu.presenter.SelectLocationPresenter;
import net.evvera.android.bu.ui.activity.base.MVPBaseActivity;
import net.evvera.android.bu.util.ToastUtils;
import net.evvera.android.bu.util.ViewUtils;
import net.evvera.android.bu.view.ISelectLocationView;

public class SelectLocationActivity extends MVPBaseActivity<ISelectLocationView, SelectLocationPresenter> implements ISelectLocationView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edit_search_location)
    EditText editSearchLocation;
    @Bind(R.id.recyclerview_pois)
    RecyclerView recyclerviewPois;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    private SelectLocationAdapter mAdapter;
    /**
     * Created on the first call to getWeakReference and reused after that, so every caller gets
     * the same reference.
     */
    private WeakReference<SelectLocationActivity> weakReference;

    @Override
    protected SelectLocationPresenter createPresenter() {
        return new SelectLocationPresenter();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_post_location);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ViewUtils.initSimpleToolbar(this, toolbar, "选择地点");

        mAdapter = new SelectLocationAdapter(this);
        // A RecyclerView lays out no rows until it has a layout manager, so a vertical
        // LinearLayoutManager is set before the adapter.
        recyclerviewPois.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewPois.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        editSearchLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, including deleting down to an empty box. Each
                // keystroke therefore starts a search with the full current text, not just the
                // changed part.
                presenter.poiSearch(editSearchLocation.getText().toString());
            }
        });
    }

    @Override
    public void setPoiList(List<PoiItem> poiItemList) {
        mAdapter.addDatas(poiItemList);
    }

    /**
     * Left empty, so the loading state never shows or hides progressBar here.
     */
    @Override
    public void showLoadingProgressDialog() {

    }

    @Override
    public void hideLoadingProgressDialog() {

    }

    /**
     * Unlike getWeakReference, this builds a new reference on each call.
     */
    @Override
    public WeakReference getAtyReference() {
        return new WeakReference(this);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showShort(getApplicationContext(), content);
    }

    @Override
    public WeakReference<SelectLocationActivity> getWeakReference() {
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }
        return weakReference;
    }

}
