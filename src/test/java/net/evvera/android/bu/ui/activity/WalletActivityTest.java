package net.evvera.android.bu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.pingplusplus.android.PaymentActivity;

import net.evvera.android.bu.R;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.data.impl.UserDaoImpl;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Test
    public void eachTopUpHandsTheServersChargeToThePaymentStandInAndShowsItUnpaid() throws Exception {
        TestSupport.freshStart();
        Accounts.login(Accounts.register("阿金", true)[1]);
        String cookie = UserDaoImpl.getInstance().getCookie();
        String balance = Accounts.http("GET", "Wallet/Balance", cookie);
        Activity wallet = TestSupport.startActivity(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));

        for (String channel : new String[]{"alipay", "wx"}) {
            wallet.findViewById(channel.equals("wx") ? R.id.wechat : R.id.alipay).performClick();
            ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
            TestSupport.waitUntil(() -> (pay[0] = shadowOf(wallet).getNextStartedActivityForResult()) != null
                    && pay[0].intent.getComponent().getClassName().endsWith(".wxapi.WXPayEntryActivity"));
            JSONObject charge = new JSONObject(pay[0].intent.getStringExtra(PaymentActivity.EXTRA_CHARGE));
            assertEquals(channel + " 1000000", charge.getString("channel") + " " + charge.getLong("amount"));

            Activity payment = Robolectric.buildActivity(PaymentActivity.class, pay[0].intent).setup().get();
            shadowOf(wallet).receiveResult(pay[0].intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
            assertEquals("cancel,本机没有可用的支付服务，未付款," + charge.getString("id"), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(wallet.isFinishing());
        assertEquals(balance, Accounts.http("GET", "Wallet/Balance", cookie));
    }
}
