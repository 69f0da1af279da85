package net.evvera.android.bu;

/**
 * 常量接口
 */
public interface Const {
    /**
     * Value is in milliseconds: 60 * 1000 = 60000.
     */
    long DELAY_GET_VERIFY_CODE = 60 * 1000;// 60 s

    // intent constant name
    String INTENT_PHONE_NUMBER = "phoneNumber";
}
