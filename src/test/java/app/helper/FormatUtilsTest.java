/*
 * Fixed inputs and expected outputs for FormatUtils, run under Robolectric.
 */
package app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The formatting rules the screens show: the splash's version check, prices, counts and date ranges. */
@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {

    @Test
    public void versionsCompareNumericallyPartByPart() {
        // 34 is greater than 33 as a number, so the later version compares greater.
        assertTrue(FormatUtils.compareVersions("3.34.0", "3.33.5") > 0);
        // Compared as strings "3.9.9" would come after "3.33.5", but numerically 9 < 33.
        assertTrue(FormatUtils.compareVersions("3.9.9", "3.33.5") < 0);
        assertEquals(0, FormatUtils.compareVersions("3.33.5", "3.33.5"));
    }

    @Test
    public void pricesDropTrailingZerosAndCountsGroupByThousands() {
        // A price keeps a real fraction, and a whole price has no ".0".
        assertEquals("12.5", FormatUtils.formatPrice(12.5));
        assertEquals("120", FormatUtils.formatPrice(120));
        assertEquals("999", FormatUtils.formatNumber(999));
        // Grouping applies to the magnitude, and the minus sign is kept.
        assertEquals("-1,234,567", FormatUtils.formatNumber(-1234567));
    }

    @Test
    public void aDateRangeWithinOneDayPrintsOneDate() {
        Calendar c = Calendar.getInstance();
        // morning and evening fall on the same day, 12 hours apart.
        c.set(2026, Calendar.DECEMBER, 16, 8, 0);
        Date morning = c.getTime();
        c.set(Calendar.HOUR_OF_DAY, 20);
        Date evening = c.getTime();
        // Moves c three days past evening; it is used only in the multi-day check below.
        c.add(Calendar.DAY_OF_MONTH, 3);
        String one = FormatUtils.formatDateRange(morning, evening);
        assertEquals(FormatUtils.formatDateShort(morning), one);
        // A range over several days joins two short dates with " - ".
        assertEquals(one + " - " + FormatUtils.formatDateShort(c.getTime()), FormatUtils.formatDateRange(morning, c.getTime()));
        // A null start gives the third argument as the fallback text.
        assertEquals("none", FormatUtils.formatDateRange(null, evening, "none"));
    }
}
