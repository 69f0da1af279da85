package net.evvera.android.bu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.android.volley.RequestQueue;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import backend.BackendServer;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.util.MD5Utils;

/**
 * Test helpers: one backend replacement for the whole run, with the app's settings pointed at it,
 * and ways to wait for the app's answers and to follow the screens it opens.
 */
public final class TestSupport {

    private static BackendServer backend;

    private TestSupport() {
    }

    /** Starts the backend replacement once and points the app's base URLs at it. */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("bu.api.url", backend.baseUrl());
            System.setProperty("bu.testapi.url", backend.baseUrl());
            System.setProperty("bu.wxapi.url", backend.baseUrl());
        }
        return backend;
    }

    /** A clean start: the backend is up, no session is stored and no request is left over. */
    public static BackendServer freshStart() {
        BackendServer server = backend();
        UserDaoImpl.getInstance().eraseUserInfo();
        forgetLeftoverRequests();
        return server;
    }

    /**
     * Robolectric drops the main looper's queue between tests, and with it the answers an earlier
     * test left undelivered. Volley would hold every later GET to such a URL behind the lost one,
     * so the leftovers are cancelled and forgotten.
     */
    private static void forgetLeftoverRequests() {
        RequestQueue queue = BUApplication.getRequestQueue();
        queue.cancelAll(request -> true);
        try {
            Field waiting = RequestQueue.class.getDeclaredField("mWaitingRequests");
            waiting.setAccessible(true);
            synchronized (waiting.get(queue)) {
                ((Map<?, ?>) waiting.get(queue)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs in a user of the backend replacement (password "123456") over its HTTP API and stores
     * the session the way the app's login does, as if the app had signed in before.
     */
    public static void storeSession(String phone) {
        try {
            URL url = new URL(backend().baseUrl() + "BUUser/Signin?loginName=" + phone
                    + "&password=" + MD5Utils.md5_32("123456"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            try (InputStream in = connection.getInputStream()) {
                JSONObject body = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                UserDaoImpl.getInstance().saveCookie(body.getString("Cookie"));
                UserDaoImpl.getInstance().saveUserInfo(body.getJSONObject("Content").toString());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive on it). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next screen the app starts and brings it up. */
    public static Activity nextActivity() {
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return startActivity(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity startActivity(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen as a person sees it: the activity's name, then each visible text (or hint). */
    public static String screen(Activity activity) {
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName());
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (shown.length() == 0 && view instanceof EditText) {
                shown = ((TextView) view).getHint();
            }
            if (shown != null && shown.length() > 0) {
                text.append(" | ").append(shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
