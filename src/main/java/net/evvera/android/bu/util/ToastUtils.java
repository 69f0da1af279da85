package net.evvera.android.bu.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import net.evvera.android.bu.BUApplication;

/**
 * Short toasts. Callable from any thread: off the main thread the toast is posted to the main
 * looper. A null text shows nothing.
 */
public class ToastUtils {

    private static Handler sMainHandler;

    /**
     * Uses the application context.
     */
    public static void showShort(String text) {
        showShort(BUApplication.getInstance(), text);
    }

    public static void showShort(Context context, final String text) {
        if (text == null || context == null) {
            return;
        }
        // The application context outlives any activity that asked for the toast.
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private static synchronized Handler getMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }
}
