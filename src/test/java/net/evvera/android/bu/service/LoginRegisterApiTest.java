/*
 * Calls the login and registration API directly against the test backend, wrapping each
 * callback-style call in probe and reading its result. One test registers a phone account and
 * resets its password, first with a wrong and then with the right SMS code, and checks that only
 * the new password signs in. The other registers a QQ account with a null avatar and birthday.
 */
package net.evvera.android.bu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static net.evvera.android.bu.TestSupport.probe;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import net.evvera.android.bu.TestSupport;
import net.evvera.android.bu.util.MD5Utils;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterApiTest {

    /** No screen calls the reset (the forgot-password button has no action); the calls themselves are served. */
    @Test
    public void passwordResetGivesTheAccountANewPassword() {
        BackendServer backend = TestSupport.freshStart();
        LoginRegisterApi api = LoginRegisterApi.getInstance();
        // Math.floorMod keeps the remainder non-negative, so the phone is 137 followed by exactly
        // eight digits; e.g. nanoTime 1234567890123 gives 13767890123.
        String phone = String.format("137%08d", Math.floorMod(System.nanoTime(), 100000000L));
        assertTrue(probe(a -> api.getVerifyCodeForRegister(phone, a)).ok);
        assertTrue(probe(a -> api.registerAccount(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), phone,
                backend.lastSmsCode(phone), MD5Utils.md5_32("oldpass1"), "重置用户", false, "2000-1-1", a)).ok);

        assertTrue(probe(a -> api.getVerifyCodeForResetPwd(phone, a)).ok);
        // A wrong code is refused with the server's message before the real code is used, so the
        // account still has the old password at this point.
        assertEquals("验证码错误", probe(a -> api.resetPassWord(phone, "x", MD5Utils.md5_32("newpass1"), a)).getMessage());
        assertTrue(probe(a -> api.resetPassWord(phone, backend.lastSmsCode(phone), MD5Utils.md5_32("newpass1"), a)).ok);

        assertEquals("手机号或密码错误", probe(a -> api.loginByPhone(phone, MD5Utils.md5_32("oldpass1"), a)).getMessage());
        assertTrue(probe(a -> api.loginByPhone(phone, MD5Utils.md5_32("newpass1"), a)).getCookie().startsWith("BUSID="));
    }

    @Test
    public void aThirdPartyProfileWithoutAvatarOrBirthdayStillRegisters() {
        TestSupport.freshStart();
        assertTrue(probe(a -> LoginRegisterApi.getInstance().registerByThirdParty(LoginRegisterApi.PLATFORM_QQ,
                "qq" + System.nanoTime(), "token", "无头像", true, null, null, a)).getCookie().startsWith("BUSID="));
    }
}
