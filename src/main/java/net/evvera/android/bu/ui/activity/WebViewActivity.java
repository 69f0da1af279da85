/*
 * Shows a web page whose address comes from the "url" extra, under a toolbar and a progress bar.
 * The layout is bound in setContentView, so initViewAndData can use the views to set both clients
 * and load the page.
 */
package net.evvera.android.bu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.evvera.android.bu.R;
import net.evvera.android.bu.ui.activity.base.BaseActivity;
import net.evvera.android.bu.util.ViewUtils;

/**
 * 显示 WebView Activity
 * 依赖 url Extras
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Key of the intent extra that holds the page address.
     */
    public static final String URL = "url";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    private String url;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_webview);
        // Binding here, right after the layout is set, fills the fields before initViewAndData
        // uses them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewAndData() {
        // The intent must carry extras, or getExtras() returns null and this line throws. A
        // missing url key yields "", which is then loaded.
        url = getIntent().getExtras().getString(URL, "");
        ViewUtils.initSimpleToolbar(this, toolbar, "");
        // With a maximum of 100, the bar takes WebView's progress percentages as they are; for
        // example, 40 fills two fifths of it.
        progressBar.setMax(100);

        webView.setWebViewClient(new WebViewClient() {
            //在跳转链接时强制在当前WebView中加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    // The bar is hidden once loading reaches 100, and shown again for the next load.
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });


        webView.loadUrl(url);
    }


    @Override
    protected void initListener() {

    }
}
