/*
 * Checks the util helpers that the screens rely on: the tap debounce in RepeatClickUtils, the
 * phone, certificate and ID-card checks, StringUtils' numeric and empty tests, and DateUtils'
 * parsing and formatting. Only the debounce test depends on time, so it calls waitPastDebounce
 * before its first tap and again before its last three checks.
 */
package com.pelrario.oc.util;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the forms and lists rest on: tap debounce, input checks, date forms. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    /**
     * Moves both the wall clock (by sleeping) and Robolectric's main-looper clock forward by 600
     * ms, so a debounce window measured on either clock has passed.
     */
    private static void waitPastDebounce() throws InterruptedException {
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void aSecondTapTooSoonIsDroppedOnlyForTheSameTarget() throws InterruptedException {
        // Waiting first ensures that a tap from an earlier test cannot make the first assertTrue
        // fail.
        waitPastDebounce();
        assertTrue(RepeatClickUtils.repeatClick());
        assertFalse(RepeatClickUtils.repeatClick());

        // repeatClick2(1) is accepted straight after repeatClick() was refused, so the keyed form
        // does not share the plain form's window. Accepting 2 right after 1 shows that a different
        // key is not blocked.
        assertTrue(RepeatClickUtils.repeatClick2(1));
        assertTrue(RepeatClickUtils.repeatClick2(2));
        assertFalse(RepeatClickUtils.repeatClick2(2));

        assertTrue(RepeatClickUtils.repeatClick3("2013"));
        assertFalse(RepeatClickUtils.repeatClick3("2013"));

        waitPastDebounce();
        assertTrue(RepeatClickUtils.repeatClick());
        assertTrue(RepeatClickUtils.repeatClick2(2));
        assertTrue(RepeatClickUtils.repeatClick3("2013"));
    }

    @Test
    public void formInputsAreCheckedByTheirRules() {
        // The first of these numbers is accepted; changing its second digit to 2, or dropping one
        // digit (ten digits), makes it fail.
        assertTrue(RegexUtils.isMobileNO("13800000000"));
        assertFalse(RegexUtils.isMobileNO("12800000000"));
        assertFalse(RegexUtils.isMobileNO("1380000000"));

        // Eighteen characters with a trailing letter pass, while a sixteen-character prefix fails.
        assertTrue(RegexUtils.checkErtificatesNumber("91110000600037341L"));
        assertFalse(RegexUtils.checkErtificatesNumber("9111000060003734"));

        // 17 digits weighted give the check character: 11010519491231002X is valid, ...1 is not
        assertTrue(VerifyUtil.IDCardValidate("11010519491231002X"));
        // A lower-case check character is accepted like an upper-case one.
        assertTrue(VerifyUtil.IDCardValidate("11010519491231002x"));
        assertFalse(VerifyUtil.IDCardValidate("110105194912310021"));
        // The date part holds month 13, so the number fails.
        assertFalse(VerifyUtil.IDCardValidate("11010519491331002X"));

        assertTrue(StringUtils.isNumeric("12"));
        assertTrue(StringUtils.isNumeric("12.50"));
        // A trailing dot and a minus sign are both refused.
        assertFalse(StringUtils.isNumeric("12."));
        assertFalse(StringUtils.isNumeric("-3"));

        // The literal text "null" and a blank string count as empty, but "0" does not.
        assertTrue(StringUtils.isEmpty("null"));
        assertTrue(StringUtils.isEmpty(" "));
        assertFalse(StringUtils.isEmpty("0"));
    }

    @Test
    public void serverDatesAreShownInTheScreensForms() {
        assertEquals("2024-03-05", DateUtils.dateToStrYMD(DateUtils.strToDateYMDHMS("2024-03-05 10:20:30")));
        assertEquals("2024年03月05日", DateUtils.cnDateToStrYMD(DateUtils.strToDateYMDHMS("2024-03-05 10:20:30")));
        assertEquals("2024-03", DateUtils.dateToStrYm(DateUtils.strToDateYMD("2024-03-05")));
        // Input in another date format gives null rather than throwing, and a null date formats as
        // "".
        assertNull(DateUtils.strToDateYMD("05.03.2024"));
        assertEquals("", DateUtils.dateToStrYMD(null));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday, as computed with Calendar, must match getOldDate(-1) in the day form.
        assertEquals(DateUtils.dateToStrYMD(yesterday.getTime()), DateUtils.getOldDate(-1));
        // the day form parses back as java.sql.Date does for the range checks
        assertEquals(DateUtils.getTime(), java.sql.Date.valueOf(DateUtils.getTime()).toString());
    }
}
