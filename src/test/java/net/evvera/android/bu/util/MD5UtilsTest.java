package net.evvera.android.bu.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MD5UtilsTest {

    /** 32 lowercase hex digits of the UTF-8 bytes: the form the backend stores ("123456" is the seeded users' password). */
    @Test
    public void givesThirtyTwoLowercaseHexDigitsOfTheUtf8Bytes() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Utils.md5_32("123456"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Utils.md5_32(""));
        assertEquals("3d4acf94adca8562b4990599b15488de", MD5Utils.md5_32("中文密码"));
    }
}
