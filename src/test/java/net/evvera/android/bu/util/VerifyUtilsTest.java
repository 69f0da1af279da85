/*
 * Checks the input rules of VerifyUtils. Phone numbers need eleven digits and one of the accepted
 * prefixes, and the filter and the login check each raise a toast whose text names the rejected
 * field. Passwords take letters and digits only, while nicknames and verify codes are counted
 * after trimming.
 */
package net.evvera.android.bu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerifyUtilsTest {

    @Test
    public void phoneNumbersFollowTheListedPrefixesAndElevenDigits() {
        // The prefixes accepted here are 138, 159, 170, 180 and 185.
        for (String ok : new String[]{"13800138000", "15912345678", "17012345678", "18012345678", "18512345678"}) {
            assertTrue(ok, VerifyUtils.isPhoneNumber(ok));
        }
        // These fail despite eleven digits: prefixes 154, 145, 181 and 199. The rest fail on ten
        // or twelve digits, a letter, or a leading space, so the phone is not trimmed.
        for (String bad : new String[]{"15412345678", "14512345678", "18112345678", "19912345678", "1380013800",
                "138001380001", "1380013800a", " 13800138000"}) {
            assertFalse(bad, VerifyUtils.isPhoneNumber(bad));
        }
        assertTrue(VerifyUtils.phoneNumberFilter("13800138000"));
        // ShadowToast gives null when no toast was shown, so a passing number raises none.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(VerifyUtils.phoneNumberFilter("12345"));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRejectedLoginNamesTheFieldToFix() {
        // Each failing field has its own toast text, so the latest toast tells which field was
        // rejected.
        assertFalse(VerifyUtils.isEveryInputAllRight("12345678901", "abc123"));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(VerifyUtils.isEveryInputAllRight("13800138000", "abc"));
        assertEquals("密码至少6位，只能是字母和数字", ShadowToast.getTextOfLatestToast());
        assertTrue(VerifyUtils.isEveryInputAllRight("13800138000", "abc123"));
    }

    @Test
    public void passwordNicknameAndCodeLengths() {
        assertTrue(VerifyUtils.isPassWordReachLength("abc123"));
        assertFalse(VerifyUtils.isPassWordReachLength("abc12"));
        // Only letters and digits count: a symbol or Chinese characters fail even at six
        // characters.
        assertFalse(VerifyUtils.isPassWordReachLength("abc12!"));
        assertFalse(VerifyUtils.isPassWordReachLength("密码密码密码"));

        // Nicknames are trimmed before counting. ' ab ' counts 2 and passes, while ' a ' counts 1
        // and fails, so the minimum is 2.
        assertTrue(VerifyUtils.isNickNameReachLength(" ab "));
        assertFalse(VerifyUtils.isNickNameReachLength(" a "));
        assertFalse(VerifyUtils.isNickNameReachLength("   "));

        // The verify code is trimmed and must be exactly four characters: ' 1234 ' passes, while 3
        // and 5 digits fail.
        assertTrue(VerifyUtils.isVerifyCodeReachLength(" 1234 "));
        assertFalse(VerifyUtils.isVerifyCodeReachLength("123"));
        assertFalse(VerifyUtils.isVerifyCodeReachLength("12345"));
    }
}
