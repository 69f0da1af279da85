/*
 * Drives the four-screen sign-up flow in Robolectric against a freshly started test backend, then
 * checks the phone-number and SMS-code screens on their own. The first test walks phone, code,
 * password and profile screens in order, reading each next screen from TestSupport.nextActivity.
 * It ends on the home screen with the session stored in UserDaoImpl. The static counter is shared
 * by every call to newPhone in a run, so each test gets its own unregistered number.
 */
package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static net.evvera.android.bu.TestSupport.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import backend.BackendServer;
import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.data.impl.UserDaoImpl;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Bumped once per newPhone call; its low four digits end each generated number, so two numbers
     * made in the same run differ even when their nanoTime parts match.
     */
    private static int counter;

    @Test
    public void fourStepsCreateTheAccountSignInAndOpenHome() throws Exception {
        // freshStart hands back the backend, which is kept here because the SMS code is read from
        // it rather than from any screen.
        BackendServer backend = TestSupport.freshStart();
        String phone = newPhone();

        Activity step1 = Robolectric.buildActivity(RegisterActivity1.class).setup().get();
        type(step1, R.id.edit_phone, phone);
        step1.findViewById(R.id.btn_next_step).performClick();

        Activity step2 = TestSupport.nextActivity();
        assertTrue(TestSupport.screen(step2).contains("+86 " + phone));
        // The code comes from the backend's record of the last SMS sent to this number, and is
        // entered one digit at a time.
        typeDigits((EditText) step2.findViewById(R.id.edit_verify_code), backend.lastSmsCode(phone));
        step2.findViewById(R.id.btn_next_step).performClick();

        Activity step3 = TestSupport.nextActivity();
        type(step3, R.id.edit_password, "abc123");
        step3.findViewById(R.id.btn_next_step).performClick();

        Activity step4 = TestSupport.nextActivity();
        step4.findViewById(R.id.img_head).performClick();
        // The head-image tap starts a picker; its intent is captured so a result can be delivered
        // back to step four as if the picker had answered.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File head = File.createTempFile("head", ".png");
        // A real 64×64 PNG is written so that step four has an actual image file at the path it
        // receives.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", head);
        shadowOf(step4).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_string_array_list", new ArrayList<>(Collections.singletonList(head.getPath()))));
        // Running the main looper lets step four finish handling the delivered result before the
        // next field is touched.
        shadowOf(Looper.getMainLooper()).idle();

        // The sex and birthday fields are driven by a down/up touch pair from the touch helper,
        // not by performClick.
        touch(step4.findViewById(R.id.edit_sex));
        ListView sexes = TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Item 0 of the dialog's list is the choice that the screen later shows as 男.
        sexes.performItemClick(sexes.getAdapter().getView(0, null, sexes), 0, 0);
        touch(step4.findViewById(R.id.edit_birth_day));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May, which is why the screen must read
        // 1990-5-6.
        date.updateDate(1990, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The plus and percent signs check that the nickname comes back from the backend
        // unchanged.
        type(step4, R.id.edit_nick_name, "a+b%c");
        assertTrue(TestSupport.screen(step4).contains("男 | 1990-5-6"));
        step4.findViewById(R.id.btn_finish).performClick();

        LoginActivityTest.assertOpensHome(step4);
        UserDaoImpl dao = UserDaoImpl.getInstance();
        // A signed-in session keeps a cookie beginning BUSID=.
        assertTrue(dao.getCookie().startsWith("BUSID="));
        assertEquals("a+b%c", dao.getUserInfo().getNickName());
        assertTrue(dao.getUserInfo().isMale());
    }

    @Test
    public void aRegisteredNumberGetsNoCodeAndStaysOnStepOne() {
        TestSupport.freshStart();
        // newUser registers the number through the backend first, so the sign-up screen must
        // refuse it.
        String phone = TestSupport.newUser("已注册", "").phone;
        Activity step1 = Robolectric.buildActivity(RegisterActivity1.class).setup().get();
        type(step1, R.id.edit_phone, phone);
        step1.findViewById(R.id.btn_next_step).performClick();
        // The refusal is a toast that arrives asynchronously, so the test polls for it before
        // checking that nothing else happened.
        TestSupport.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(step1).getNextStartedActivity());
        assertFalse(step1.isFinishing());
    }

    @Test
    public void stepTwoCountdownRunsOnWhileAwayAndTheFourthDigitAlwaysGivesNextStep() {
        BackendServer backend = TestSupport.freshStart();
        String phone = newPhone();
        // Step two is started directly with only the phoneNumber extra, skipping step one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity2.class).putExtra("phoneNumber", phone);
        ActivityController<RegisterActivity2> controller = Robolectric.buildActivity(RegisterActivity2.class, intent).setup();
        Button next = (Button) controller.get().findViewById(R.id.btn_next_step);
        // While its countdown runs the button stays disabled.
        assertFalse(next.isEnabled());

        // The screen is paused and stopped for 61 seconds of looper time; after resuming, the
        // countdown must have ended, showing it kept running while the screen was away.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        controller.start().resume();
        assertTrue(next.isEnabled());
        assertEquals("重新获取验证码", next.getText().toString());

        // Asking for a new code disables the button again, and another 61 seconds bring back the
        // resend label.
        next.performClick();
        TestSupport.waitUntil(() -> !next.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", next.getText().toString());

        EditText code = (EditText) controller.get().findViewById(R.id.edit_verify_code);
        typeDigits(code, backend.lastSmsCode(phone));
        assertTrue(next.isEnabled());
        assertEquals("下一步", next.getText().toString());
        // Removing the fourth digit leaves three; the button stays enabled, and a tap answers with
        // the four-digit toast instead of moving on.
        code.getText().delete(3, 4);
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals("请输入4位验证码", ShadowToast.getTextOfLatestToast());
    }

    private static String newPhone() {
        // Builds 139, then four digits from nanoTime and four from the counter, giving eleven
        // digits; floorMod keeps the first part non-negative. For example nanoTime ending 1234 and
        // counter 1 give 13912340001.
        return String.format("139%04d%04d", Math.floorMod(System.nanoTime(), 10000), ++counter % 10000);
    }

    /** One key at a time, as a person types. */
    private static void typeDigits(EditText field, String digits) {
        // Appending each character separately makes the field change once per digit.
        for (char c : digits.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    private static void touch(View view) {
        // Both events have zero times, zero coordinates and no meta state; only the action
        // differs.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
