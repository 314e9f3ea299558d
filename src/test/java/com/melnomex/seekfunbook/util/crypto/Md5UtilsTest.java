package com.melnomex.seekfunbook.util.crypto;

import com.melnomex.seekfunbook.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class Md5UtilsTest extends AppTest {

    /** Nothing to hash gives "", which the resume editors read as "no record saved yet". */
    @Test
    public void nothingGivesTheEmptyHashAndTextItsMd5() {
        assertEquals("", Md5Utils.md5(null));
        assertEquals("", Md5Utils.md5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
        assertEquals("7eca689f0d3389d9dea66ae112e5cfd7", Md5Utils.md5("\u4f60\u597d"));
    }
}
