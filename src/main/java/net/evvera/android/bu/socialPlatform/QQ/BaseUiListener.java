/*
 * Shared callback for an authorization UI. It reports every outcome (success, failure, error or
 * cancel) with a short toast. Only when a non-empty JSON object arrives does it forward that
 * object to doComplete, which subclasses override to read the result.
 */
package net.evvera.android.bu.socialPlatform.QQ;

import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import net.evvera.android.bu.util.ToastUtils;

import org.json.JSONObject;

public class BaseUiListener implements IUiListener {

    private Context context;

    public BaseUiListener(Context context) {
        this.context = context;
    }

    @Override
    public void onComplete(Object response) {
        if (null == response) {
            ToastUtils.showShort(context, "授权失败");
            return;
        }
        // The cast assumes the result is a JSONObject; an object with no keys, such as {}, is
        // treated the same as a null response.
        JSONObject jsonResponse = (JSONObject) response;
        if (null != jsonResponse && jsonResponse.length() == 0) {
            ToastUtils.showShort(context, "授权失败");
            return;
        }
        ToastUtils.showShort(context, "授权成功");
        doComplete((JSONObject)response);
    }

    protected void doComplete(JSONObject values) {

    }

    @Override
    public void onError(UiError e) {
        ToastUtils.showShort(context, "授权出错: " + e.errorDetail);
    }

    @Override
    public void onCancel() {
        ToastUtils.showShort(context, "授权取消");
    }
}
