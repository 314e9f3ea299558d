/*
 * Holds server error codes as string constants. Each constant is named ERROR_ followed by its own
 * value, so ERROR_EASMS0001 holds "EASMS0001". The codes are grouped by letter prefix, but the
 * constants are not sorted, so search by name rather than by position. These are strings, unlike
 * the int CODE_ values in ApiConstants, and comparing one with a received code must use equals,
 * not ==.
 */
package com.melnomex.seekfunbook.network.api;

public class ErrorCodes {

    /**
     * The EALGN group is split: 0318 to 0321 and 0401 to 0403 sit here, while 0101 to 0317 come at
     * the end of the class.
     */
    public static final String ERROR_EALGN0318 = "EALGN0318";
    public static final String ERROR_EALGN0319 = "EALGN0319";
    public static final String ERROR_EALGN0320 = "EALGN0320";
    public static final String ERROR_EALGN0321 = "EALGN0321";
    public static final String ERROR_EALGN0401 = "EALGN0401";
    public static final String ERROR_EALGN0402 = "EALGN0402";
    public static final String ERROR_EALGN0403 = "EALGN0403";
    public static final String ERROR_EACMM0201 = "EACMM0201";
    public static final String ERROR_EACMM0202 = "EACMM0202";
    public static final String ERROR_EACMM0301 = "EACMM0301";
    public static final String ERROR_EACMM0302 = "EACMM0302";
    public static final String ERROR_EACMM0303 = "EACMM0303";
    public static final String ERROR_EACMM0304 = "EACMM0304";
    public static final String ERROR_EACMM0305 = "EACMM0305";
    public static final String ERROR_EACMM0401 = "EACMM0401";
    public static final String ERROR_EACMM0402 = "EACMM0402";
    public static final String ERROR_EAUSR0201 = "EAUSR0201";
    public static final String ERROR_EAUSR0202 = "EAUSR0202";
    public static final String ERROR_EAUSR0203 = "EAUSR0203";
    public static final String ERROR_EAUSR0204 = "EAUSR0204";
    public static final String ERROR_EAUSR0205 = "EAUSR0205";
    public static final String ERROR_EAUSR0206 = "EAUSR0206";
    public static final String ERROR_EAUSR0207 = "EAUSR0207";
    public static final String ERROR_EAUSR0208 = "EAUSR0208";
    public static final String ERROR_EAUSR0209 = "EAUSR0209";
    public static final String ERROR_EAUSR0210 = "EAUSR0210";
    /**
     * EA000000 follows the letters-then-digits pattern less closely than the others, because it
     * has eight characters and no three-letter group; EH000000 and EF000003 below are built the
     * same way.
     */
    public static final String ERROR_EA000000 = "EA000000";
    public static final String ERROR_EAUSR1302 = "EAUSR1302";
    public static final String ERROR_EAUSR1401 = "EAUSR1401";
    public static final String ERROR_EAUSR1402 = "EAUSR1402";
    public static final String ERROR_EAUSR1403 = "EAUSR1403";
    public static final String ERROR_EAUSR1404 = "EAUSR1404";
    public static final String ERROR_EAUSR1405 = "EAUSR1405";
    public static final String ERROR_EAACT0901 = "EAACT0901";
    public static final String ERROR_EAACT0902 = "EAACT0902";
    public static final String ERROR_EAACT0903 = "EAACT0903";
    public static final String ERROR_EAACT0904 = "EAACT0904";
    public static final String ERROR_EAACT1001 = "EAACT1001";
    public static final String ERROR_EAACT1002 = "EAACT1002";
    public static final String ERROR_EAACT1003 = "EAACT1003";
    public static final String ERROR_EAACT1004 = "EAACT1004";
    public static final String ERROR_EAACT1005 = "EAACT1005";
    public static final String ERROR_EAACT1006 = "EAACT1006";
    public static final String ERROR_EAACT1007 = "EAACT1007";
    public static final String ERROR_EAACT1008 = "EAACT1008";
    public static final String ERROR_EAACT1009 = "EAACT1009";
    public static final String ERROR_EAACT1010 = "EAACT1010";
    public static final String ERROR_EASMS0001 = "EASMS0001";
    public static final String ERROR_EASMS0002 = "EASMS0002";
    public static final String ERROR_EASMS0003 = "EASMS0003";
    public static final String ERROR_EASMS0004 = "EASMS0004";
    public static final String ERROR_EASMS0005 = "EASMS0005";
    public static final String ERROR_EASMS0006 = "EASMS0006";
    public static final String ERROR_EAUSR0501 = "EAUSR0501";
    public static final String ERROR_EAUSR0502 = "EAUSR0502";
    public static final String ERROR_EAUSR0503 = "EAUSR0503";
    public static final String ERROR_EAUSR0504 = "EAUSR0504";
    public static final String ERROR_EAUSR0505 = "EAUSR0505";
    public static final String ERROR_EAUSR0601 = "EAUSR0601";
    public static final String ERROR_EAUSR0602 = "EAUSR0602";
    public static final String ERROR_EAUSR0603 = "EAUSR0603";
    public static final String ERROR_EAUSR0703 = "EAUSR0703";
    public static final String ERROR_EAUSR0704 = "EAUSR0704";
    public static final String ERROR_EAUSR0705 = "EAUSR0705";
    public static final String ERROR_EAUSR0801 = "EAUSR0801";
    public static final String ERROR_EAUSR0802 = "EAUSR0802";
    public static final String ERROR_EAUSR0803 = "EAUSR0803";
    public static final String ERROR_EAUSR0804 = "EAUSR0804";
    public static final String ERROR_EAUSR0901 = "EAUSR0901";
    public static final String ERROR_EAUSR0902 = "EAUSR0902";
    public static final String ERROR_EAUSR1001 = "EAUSR1001";
    public static final String ERROR_EAUSR1002 = "EAUSR1002";
    public static final String ERROR_EAUSR1003 = "EAUSR1003";
    public static final String ERROR_EAUSR1201 = "EAUSR1201";
    public static final String ERROR_EAUSR1202 = "EAUSR1202";
    public static final String ERROR_EAUSR1203 = "EAUSR1203";
    public static final String ERROR_EAUSR1204 = "EAUSR1204";
    public static final String ERROR_EAUSR1205 = "EAUSR1205";
    /**
     * EAUSR1301 is placed after the 12xx codes, while EAUSR1302 and the 14xx codes sit higher up.
     */
    public static final String ERROR_EAUSR1301 = "EAUSR1301";
    public static final String ERROR_EABEE0201 = "EABEE0201";
    public static final String ERROR_EASMS9997 = "EASMS9997";
    public static final String ERROR_EASMS9998 = "EASMS9998";
    public static final String ERROR_EASMS9999 = "EASMS9999";
    public static final String ERROR_EAAUT0001 = "EAAUT0001";
    public static final String ERROR_EAAUT9999 = "EAAUT9999";
    public static final String ERROR_EH000000 = "EH000000";
    /**
     * This is the only code in the class with the EARSA prefix.
     */
    public static final String ERROR_EARSA0101 = "EARSA0101";
    public static final String ERROR_EF000003 = "EF000003";
    public static final String ERROR_EABEE0501 = "EABEE0501";
    public static final String ERROR_EABEE0502 = "EABEE0502";
    public static final String ERROR_EABEE0503 = "EABEE0503";
    public static final String ERROR_EABEE0504 = "EABEE0504";
    public static final String ERROR_EABEE0505 = "EABEE0505";
    public static final String ERROR_EABEE0506 = "EABEE0506";
    public static final String ERROR_EABEE0507 = "EABEE0507";
    public static final String ERROR_EALGN0101 = "EALGN0101";
    public static final String ERROR_EALGN0102 = "EALGN0102";
    public static final String ERROR_EALGN0103 = "EALGN0103";
    public static final String ERROR_EALGN0104 = "EALGN0104";
    public static final String ERROR_EALGN0105 = "EALGN0105";
    public static final String ERROR_EALGN0301 = "EALGN0301";
    public static final String ERROR_EALGN0302 = "EALGN0302";
    public static final String ERROR_EALGN0303 = "EALGN0303";
    public static final String ERROR_EALGN0306 = "EALGN0306";
    public static final String ERROR_EALGN0307 = "EALGN0307";
    public static final String ERROR_EALGN0308 = "EALGN0308";
    public static final String ERROR_EALGN0310 = "EALGN0310";
    public static final String ERROR_EALGN0312 = "EALGN0312";
    public static final String ERROR_EALGN0313 = "EALGN0313";
    public static final String ERROR_EALGN0315 = "EALGN0315";
    public static final String ERROR_EALGN0316 = "EALGN0316";
    public static final String ERROR_EALGN0317 = "EALGN0317";
}
