/*
 * Checks sign-up and login input: phone numbers against a fixed mobile pattern, passwords,
 * nicknames and verification codes. Each check returns a boolean. phoneNumberFilter and
 * isEveryInputAllRight also show a short toast with a string-resource message, fetched through the
 * application singleton, when input fails; the other checks are silent. The combined check builds
 * on the small private predicates, so a change to one rule changes both the result and the message
 * chosen.
 */
package net.evvera.android.bu.util;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.evvera.android.bu.BUApplication;
import net.evvera.android.bu.R;

public class VerifyUtils {

    public static boolean isPhoneNumber(String number){
        // Accepts exactly eleven characters: a prefix of 13, 15, 17 or 18 with a restricted third
        // character, then eight digits. For example, 13812345678 passes and 1381234567 (ten
        // digits) fails.
        String telRegex = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9])|(17[0-9]))\\d{8}$";

        Pattern p = Pattern.compile(telRegex);
        // The pattern is compiled again on every call. A null number throws here.
        Matcher m = p.matcher(number);
        return m.matches();
    }

    public static boolean phoneNumberFilter(String phoneNumber) {

        boolean b;

        if (isPhoneNumber(phoneNumber)) {
            b = true;
        }else {

            Resources resources = BUApplication.getInstance().getResources();
            String phoneNumberError = resources.getString(R.string.phoneNumberError);

            ToastUtils.showShort(phoneNumberError);
            b = false;
        }

        return b;
    }

    /**
     * Checks only the length, so isEveryInputAllRight can report "too short" apart from "bad
     * format".
     */
    private static boolean isPhoneNumberReachLength(String phoneNumber) {
        return phoneNumber.length() == 11;
    }

    /**
     * Requires six or more ASCII letters or digits and nothing else. "abc123" passes, "abc12"
     * fails, and "abcdef!" fails because of the symbol.
     */
    public static boolean isPassWordReachLength(String password) {
        return password.matches("[A-Za-z0-9]{6,}");
    }

    /**
     * Shows at most one toast, for the first rule that fails, in this order: a field is empty, the
     * phone length, the phone format, then the password message.
     */
    public static boolean isEveryInputAllRight(String phoneNumber, String password) {

        boolean flag;

        if (isAllRight(phoneNumber, password)) {
            flag = true;

        } else {

            // Emptiness is tested first, because otherwise an empty phone would be reported as too
            // short.
            if (!isEachFilled(phoneNumber, password)) {
                flag = false;
                ToastUtils.showShort(BUApplication.getInstance().getResources().getString(R.string.inputCantEmpty));

            }else if (!isPhoneNumberReachLength(phoneNumber)){

                flag = false;
                String error = BUApplication.getInstance().getResources().getString(R.string.inputPhoneNotReachLength);
                ToastUtils.showShort(error);

            } else if (!isPhoneNumber(phoneNumber)) {

                flag = false;
                ToastUtils.showShort(BUApplication.getInstance().getResources().getString(R.string.phoneNumberError));

            } else {

                flag = false;
                String error = BUApplication.getInstance().getResources().getString(R.string.passwordNotReachLength);
                ToastUtils.showShort(error);

            }

        }

        return flag;
    }

    /**
     * Despite its name, this applies the full phone pattern, not just a length test.
     */
    private static boolean isEachReachLength(String phoneNumber, String passWord) {
        return isPhoneNumber(phoneNumber) && isPassWordReachLength(passWord);
    }

    private static boolean isEachFilled(String phoneNumber, String passWord) {
        return !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(passWord);
    }

    private static boolean isAllRight(String phoneNumber, String password) {
        return isEachFilled(phoneNumber, password) && isEachReachLength(phoneNumber, password);
    }

    /**
     * Trims first, so "  a " counts as one character and fails, while "ab" passes.
     */
    public static boolean isNickNameReachLength(String nickName) {
        String temp = nickName.trim();
        return !temp.isEmpty() && temp.length() >= 2;
    }

    /**
     * Accepts any four characters after trimming, not only digits.
     */
    public static boolean isVerifyCodeReachLength(String code) {
        String temp = code.trim();
        return !temp.isEmpty() && temp.length() == 4;
    }

}
