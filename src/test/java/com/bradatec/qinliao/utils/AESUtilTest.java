/*
 * Checks that an address encrypted by AESUtil decrypts back to the same text, and that input which
 * is not valid Base64 makes decrypt return null.
 */
package com.bradatec.qinliao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 相册地址由服务端加密下发，适配器解密后再加载。 */
@RunWith(RobolectricTestRunner.class)
public class AESUtilTest {
    @Test
    public void albumUrlSurvivesTheRoundTripAndGarbageGivesNull() {
        String url = "http://127.0.0.1:18080/files/a.png";
        assertEquals(url, AESUtil.decrypt(AESUtil.encrypt(url)));
        assertNull(AESUtil.decrypt("not-base64!"));
    }
}
