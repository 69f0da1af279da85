package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import me.crosswall.photo.pick.PickPhotoActivity;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;

/** Test helper of issue 10: users made through the backend's HTTP API, signed in through the app. */
public final class Accounts {

    private static long next = System.nanoTime() % 100000000L;

    private Accounts() {
    }

    /** Registers a user (password "123456") through the backend's HTTP API; answers {id, phone}. */
    public static String[] register(String nickName, boolean male) throws Exception {
        String phone = "139" + String.format("%08d", next++ % 100000000L);
        http("POST", "BUUser/SendRegisterSMSValidateCode?phoneNumber=" + phone, null);
        String body = http("POST", "BUUser/Regist?phoneNumber=" + phone + "&validateCode=" + TestSupport.backend().lastSmsCode(phone)
                + "&password=e10adc3949ba59abbe56e057f20f883e&nickName=" + URLEncoder.encode(nickName, "UTF-8") + "&isMale=" + male + "&birthday=1990-02-03", null);
        return new String[]{String.valueOf(new JSONObject(body).getJSONObject("Content").getLong("ID")), phone};
    }

    /** Signs in through the backend's HTTP API; answers the session cookie. */
    public static String cookie(String phone) throws Exception {
        return new JSONObject(http("POST", "BUUser/Signin?loginName=" + phone + "&password=e10adc3949ba59abbe56e057f20f883e", null)).getString("Cookie");
    }

    /** Signs in through the login screen; answers the home screen it opens. */
    public static MainActivity login(String phone) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        return (MainActivity) TestSupport.nextActivity();
    }

    /** A picture file of one colour, as the photo picker would return its path. */
    public static String photo(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Answers the photo picker that activity opened with these paths. */
    public static void pick(Activity activity, String... paths) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PickPhotoActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_string_array_list", new ArrayList<>(Arrays.asList(paths))));
    }

    /** One call to the backend replacement (query in the path, no body); answers the body. */
    public static String http(String method, String pathAndQuery, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.backend().baseUrl() + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
