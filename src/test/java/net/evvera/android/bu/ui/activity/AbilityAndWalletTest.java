/*
 * Drives the ability screens and the wallet through their UI. start opens a screen and waits until
 * its rendered text contains a given string. fill sets a name and two wages and presses apply, so
 * the validation tests can reuse one activity. The tests cover an ability opened with three photos
 * and then listed, the order of the empty-field checks, refusal of non-integer wages, and top-ups
 * on two channels whose payment is cancelled and leaves the balance unchanged.
 */
package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pingplusplus.android.PaymentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.data.impl.UserDaoImpl;

@RunWith(RobolectricTestRunner.class)
public class AbilityAndWalletTest {

    /**
     * Waiting on screen text lets callers wait for content that loads after setup, as with the
     * list row checked at the end of the first test.
     */
    private static Activity start(Class<?> screen, String title) {
        Activity activity = TestSupport.startActivity(new Intent(RuntimeEnvironment.getApplication(), screen));
        TestSupport.waitUntil(() -> TestSupport.screen(activity).contains(title));
        return activity;
    }

    /**
     * Sets all three fields on every call before pressing apply, so each case in a loop supplies
     * its own full input.
     */
    private static void fill(Activity open, String name, String hourly, String daily) {
        TestSupport.type(open, R.id.edit_ability_name, name);
        TestSupport.type(open, R.id.edit_ability_hourly_wage, hourly);
        TestSupport.type(open, R.id.edit_ability_daily_wage, daily);
        open.findViewById(R.id.btn_apply_for_ability).performClick();
    }

    @Test
    public void anAbilityOpenedWithPhotosFromTheTileAndTheButtonThenShowsInMyList() throws Exception {
        TestSupport.freshStart();
        TestSupport.User me = ProfileTest.register("阿绿", false);
        TestSupport.login(me.phone);
        Activity list = start(MyAbilityActivity.class, "我的能力");
        list.findViewById(R.id.btn_openup_ability).performClick();
        Activity open = TestSupport.startActivity(shadowOf(list).getNextStartedActivity());

        RecyclerView photos = open.findViewById(R.id.recyclerview_ability_photos);
        // Tapping the first grid cell and pressing the add button are two ways into the picker:
        // the first adds one red photo, the second adds green and blue.
        photos.getChildAt(0).performClick();
        ProfileTest.pick(open, ProfileTest.photo(Color.RED));
        open.findViewById(R.id.btn_add_ability_photos).performClick();
        ProfileTest.pick(open, ProfileTest.photo(Color.GREEN), ProfileTest.photo(Color.BLUE));
        // The adapter holds the three photos plus one more item, while the server check below
        // counts only the three photos.
        assertEquals(4, photos.getAdapter().getItemCount());

        fill(open, "摄影", "100", "600");
        TestSupport.waitUntil(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(open.isFinishing());
        JsonElement mine = TestSupport.http("GET", "BUUser/" + me.id + "/Capability", null);
        // Reads the user's abilities straight from the backend and checks that all three photos
        // were uploaded with the first ability.
        assertEquals(3, mine.getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("Photos").size());
        // The list row is matched by its rendered text, which joins the name and both wages into
        // one line.
        start(MyAbilityActivity.class, "摄影 | 时薪 100 元/小时 | 日薪 600 元/天");
    }

    @Test
    public void anAbilityNeedsANameAndBothWagesCheckedInOrderWithBlanksAsEmpty() {
        Activity open = Robolectric.buildActivity(OpenUpAbilityActivity.class).setup().get();
        // Each case is name, hourly, daily and the expected toast. Blanks made of spaces count as
        // empty. The name is checked before the hourly wage and that before the daily wage, so the
        // third case gets the hourly message even though the daily field is empty too.
        String[][] cases = {{"", "1", "1", "名称不能为空"}, {"  ", "1", "1", "名称不能为空"},
                {"摄影", " ", "", "时薪不能为空"}, {"摄影", "1", " ", "日薪不能为空"}};
        for (String[] c : cases) {
            fill(open, c[0], c[1], c[2]);
            // Idling the main looper lets the toast post before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(open.isFinishing());
    }

    @Test
    public void aWageThatIsNoWholeNumberIsRefused() {
        Activity open = Robolectric.buildActivity(OpenUpAbilityActivity.class).setup().get();
        fill(open, "摄影", "1.5", "600");
        // 1.5 is not a whole number, so the wage check refuses it once all fields are non-empty.
        TestSupport.waitUntil(() -> "时薪和日薪须为整数".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(open.isFinishing());
    }

    @Test
    public void eachTopUpHandsTheServersChargeToThePaymentStandInAndShowsItUnpaid() throws Exception {
        TestSupport.freshStart();
        TestSupport.login(ProfileTest.register("阿金", true).phone);
        // The cookie is kept so the balance can be read from the backend before and after the
        // top-ups.
        String cookie = UserDaoImpl.getInstance().getCookie();
        JsonObject balance = TestSupport.call("GET", "Wallet/Balance", cookie);
        Activity wallet = TestSupport.startActivity(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));

        for (String channel : new String[]{"alipay", "wx"}) {
            // The loop clicks the alipay button and then the wechat button; the channel string
            // also serves as the expected channel in the charge.
            wallet.findViewById(channel.equals("wx") ? R.id.wechat : R.id.alipay).performClick();
            ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
            // The payment screen is started for a result; the wait pops started activities until
            // one whose class name ends with the pay-entry activity appears.
            TestSupport.waitUntil(() -> (pay[0] = shadowOf(wallet).getNextStartedActivityForResult()) != null
                    && pay[0].intent.getComponent().getClassName().endsWith(".wxapi.WXPayEntryActivity"));
            JSONObject charge = new JSONObject(pay[0].intent.getStringExtra(PaymentActivity.EXTRA_CHARGE));
            // Channel and amount are compared in one string so that a failure shows both; each
            // channel must carry the amount 1000000.
            assertEquals(channel + " 1000000", charge.getString("channel") + " " + charge.getLong("amount"));

            Activity payment = Robolectric.buildActivity(PaymentActivity.class, pay[0].intent).setup().get();
            // The payment activity is run and its result is handed back to the wallet, which shows
            // a toast built from the result, a message and the charge id.
            shadowOf(wallet).receiveResult(pay[0].intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
            assertEquals("cancel,本机没有可用的支付服务，未付款," + charge.getString("id"), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(wallet.isFinishing());
        // The balance is unchanged because neither top-up was paid.
        assertEquals(balance, TestSupport.call("GET", "Wallet/Balance", cookie));
    }
}
