package net.evvera.android.bu;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;
import net.evvera.android.bu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.bu.data.impl.UserDaoImpl;
import net.evvera.android.bu.ui.activity.LoginActivity;
import net.evvera.android.bu.ui.activity.MainActivity;
import net.evvera.android.bu.util.MD5Utils;

/**
 * Test helpers: one backend replacement for the whole run, with the app's settings pointed at it, calls to
 * it and users made and signed in there, and ways to wait for the app's answers and to follow the screens it opens.
 */
public final class TestSupport {

    private static BackendServer backend;
    private static long phones = System.nanoTime() % 10_000_000;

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
     * so the leftovers are cancelled and forgotten. Glide would likewise join a new image load to such a lost
     * one, so each test gets a new Glide.
     */
    private static void forgetLeftoverRequests() {
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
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

    /** A call to the backend replacement over HTTP; answers its envelope {Code, Content} (plus Cookie on sign-ins), which must say 200. */
    public static JsonObject call(String method, String pathAndQuery, String cookie) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend().baseUrl() + pathAndQuery).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Cookie", cookie == null ? "" : cookie);
            try (InputStream in = c.getResponseCode() < 300 ? c.getInputStream() : c.getErrorStream()) {
                JsonObject body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                assertEquals(body.toString(), 200, body.get("Code").getAsInt());
                return body;
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The Content of such a call. */
    public static JsonElement http(String method, String pathAndQuery, String cookie) {
        return call(method, pathAndQuery, cookie).get("Content");
    }

    /** A value for a query string. */
    public static String q(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /** A user of the backend replacement (password "123456"), signed in there over HTTP. */
    public static final class User {
        public final String phone;
        public final String cookie;
        public final long id;
        public final String nick;
        /** The UserInfo the sign-in answered. */
        public final JsonObject info;

        User(JsonObject signedIn) {
            cookie = signedIn.get("Cookie").getAsString();
            info = signedIn.getAsJsonObject("Content");
            phone = info.get("MobileNumber").getAsString();
            id = info.get("ID").getAsLong();
            nick = info.get("NickName").getAsString();
        }
    }

    /** Signs a user of the backend replacement in over its HTTP API. */
    public static User signIn(String phone) {
        return new User(call("POST", "BUUser/Signin?loginName=" + phone + "&password=" + MD5Utils.md5_32("123456"), null));
    }

    /**
     * Registers a user with a fresh phone (the SMS code read from the backend's log) and this nick name, and
     * signs in; more adds to the registration's query ("&isMale=true&birthday=1990-02-03").
     */
    public static User newUser(String nickName, String more) {
        String phone = "139" + String.format("%08d", ++phones % 100_000_000);
        http("POST", "BUUser/SendRegisterSMSValidateCode?phoneNumber=" + phone, null);
        http("POST", "BUUser/Regist?phoneNumber=" + phone + "&validateCode=" + backend().lastSmsCode(phone)
                + "&password=" + MD5Utils.md5_32("123456") + "&nickName=" + q(nickName) + more, null);
        return signIn(phone);
    }

    /** Stores the user's session the way the app's login does, as if the app had signed in before. */
    public static User storeSession(User user) {
        UserDaoImpl.getInstance().saveCookie(user.cookie);
        UserDaoImpl.getInstance().saveUserInfo(user.info.toString());
        return user;
    }

    /** Signs in through the login screen; answers the home screen it opens. */
    public static ActivityController<MainActivity> login(String phone) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_pwd, "123456");
        login.findViewById(R.id.btn_login).performClick();
        final Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    /** Records how a request of the app's WebAccess ended: ok is null until then. */
    public static class Probe extends WebAccessResponseWrapper<Object> {
        public Boolean ok;

        @Override
        public void OnSuccess() {
            ok = true;
        }

        @Override
        public void OnFailure() {
            ok = false;
        }
    }

    /** Sends a request of the app's with a new probe and waits for its end. */
    public static Probe probe(Consumer<Probe> send) {
        Probe answer = new Probe();
        send.accept(answer);
        waitUntil(() -> answer.ok != null);
        return answer;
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

    /** Puts the text into the activity's text field of this id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** "Screen key=value" (its first extra) of the next screen the app started, or null when none. */
    public static String opened(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        String name = intent.getComponent().getClassName().replaceAll(".*\\.", "");
        for (String key : intent.getExtras() == null ? List.<String>of() : intent.getExtras().keySet()) {
            return name + " " + key + "=" + intent.getExtras().get(key);
        }
        return name;
    }

    /** The first view of this type in the tree, depth first, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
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
