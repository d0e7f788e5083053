/*
 * Static text helpers for the app: version comparison, checks for emoji and invisible characters,
 * and date parsing and formatting with fixed patterns in the Chinese locale. It also formats
 * prices and numbers with thousands grouping, runs regex searches, joins strings, and builds spans
 * that style matched text or index ranges. Helpers that read string resources or build text
 * appearance spans go through the context from AppInitializer.getContext, so the app must be
 * initialized first. Each date helper builds its own SimpleDateFormat or Calendar per call, so no
 * formatter state is shared between calls. Many helpers answer null input with null, an empty
 * builder or a default string instead of throwing.
 */
package app.helper;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import b.f.a.h.app.AppInitializer;

import com.telveto.salesman.R;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 格式化工具类
 */

public class FormatUtils
{
    /**
     * Compares dot-separated numeric versions part by part. The result is positive when current is
     * newer, negative when it is older, and 0 when they are equal. For example, "1.10.2" against
     * "1.9.5" returns 10 - 9 = 1. Every part must parse as an int, or parseInt throws
     * NumberFormatException. Only as many parts as the shorter version has are compared, so "1.2"
     * against "1.2.5" returns 0.
     */
    public static int compareVersions(String current, String server) {
        // split takes a regex, so the dot is escaped; a bare "." would match every character and
        // leave no parts to compare.
        String[] currentVersions = current.split("\\.");
        String[] serverVersions= server.split("\\.");
        for(int i=0; i<currentVersions.length && i<serverVersions.length; i++){
            int left = Integer.parseInt(currentVersions[i]);
            int right = Integer.parseInt(serverVersions[i]);
            if(left != right){
                //前大后小
                return left - right;
            }
        }
        return 0;
    }

    public static boolean hasUnsafeChars(CharSequence cs) {
        // Short-circuits: the invisible-character scan runs only when no emoji range matches.
        return hasEmoji(cs) || hasInvisibleChars(cs);
    }

    private static boolean hasEmoji(CharSequence cs) {
        // The pattern is compiled on each call, and find() returns true as soon as one character
        // from any listed range appears anywhere in cs.
        String p = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern pattern = Pattern.compile(p, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(cs);
        return matcher.find();
    }

    private static boolean hasInvisibleChars(CharSequence cs) {
        // 控制字符、组合符号、零宽字符、私用区字符等
        String p =
                "[\\u007f-\\u009f]|" +
                        "\\u00ad|" +
                        "[\\u0483-\\u0489]|" +
                        "[\\u0559-\\u055a]|" +
                        "\\u058a|" +
                        "[\\u0591-\\u05bd]|" +
                        "\\u05bf|" +
                        "[\\u05c1-\\u05c2]|" +
                        "[\\u05c4-\\u05c7]|" +
                        "[\\u0606-\\u060a]|" +
                        "[\\u063b-\\u063f]|" +
                        "\\u0674|" +
                        "[\\u06e5-\\u06e6]|" +
                        "\\u070f|" +
                        "[\\u076e-\\u077f]|" +
                        "\\u0a51|" +
                        "\\u0a75|" +
                        "\\u0b44|" +
                        "[\\u0b62-\\u0b63]|" +
                        "[\\u0c62-\\u0c63]|" +
                        "[\\u0ce2-\\u0ce3]|" +
                        "[\\u0d62-\\u0d63]|" +
                        "\\u135f|" +
                        "[\\u200b-\\u200f]|" +
                        "[\\u2028-\\u202e]|" +
                        "\\u2044|" +
                        "\\u2071|" +
                        "[\\uf701-\\uf70e]|" +
                        "[\\uf710-\\uf71a]|" +
                        "\\ufb1e|" +
                        "[\\ufc5e-\\ufc62]|" +
                        "\\ufeff|" +
                        "\\ufffc";
        Pattern pattern = Pattern.compile(p, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(cs);
        return matcher.find();
    }

    public static SpannableStringBuilder highlightRegex(CharSequence source, int textAppearanceId, String... regexes) {
        // A null or whitespace-only source yields a new empty builder, never null.
        if (source == null || isEmpty(source.toString())) {
            return new SpannableStringBuilder("");
        }
        return highlightRegex(new SpannableStringBuilder(source), textAppearanceId, regexes);
    }

    /**
     * Adds spans to the given builder in place and returns that same builder. Null or empty
     * regexes are skipped, an invalid one makes Pattern.compile throw PatternSyntaxException, and
     * spans from several regexes may overlap.
     */
    public static SpannableStringBuilder highlightRegex(SpannableStringBuilder builder, int textAppearanceId, String... regexes) {
        if (isEmpty(builder.toString())) {
            return new SpannableStringBuilder("");
        }
        for (String regex : regexes) {
            if (regex == null || regex.equals("")) {
                continue;
            }
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(builder.toString());
            while (matcher.find()) {
                // A new span object per match is needed because setting an already attached span
                // again moves it instead of adding a second one.
                builder.setSpan(new TextAppearanceSpan(AppInitializer.getContext(), textAppearanceId), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public static String getString(int resId, Object... args) {
        return AppInitializer.getContext().getString(resId, args);
    }

    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty, so "  " gives true.
        return text == null || "".equals(text.trim());
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /**
     * 将时间设置到当天0点0分0秒
     */
    public static Date startOfDay(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.getInstance starts at the current moment and set(...) leaves milliseconds
        // untouched, which is why they are zeroed next; the date fields come from the input in the
        // default time zone.
        Calendar result = Calendar.getInstance();
        result.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result.getTime();
    }

    /**
     * 格式化时间为yyyy.MM.dd
     */
    public static String formatDateShort(Date date) {
        if (date == null) {
            return null;
        }
        // A new formatter per call avoids sharing SimpleDateFormat state; the output is a
        // four-digit year, month and day joined by dots.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * 将时间设置到当天23点59分59秒
     */
    public static Date endOfDay(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar result = Calendar.getInstance();
        result.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 23, 59, 59);
        return result.getTime();
    }

    /**
     * 将时间格式化成相对时间
     */
    public static String formatRelativeDate(Date date) {
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Milliseconds already elapsed on the date's day; the value is at most 86,399,000, so the
        // int arithmetic fits.
        long milliofDay = (c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND)) * 1000;
        long tt = (date.getTime() - milliofDay) / 1000;//减去当天已经过了的时间，得到当天零点的时间
        //算出当前时间
        c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        milliofDay = (c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND)) * 1000;
        // Seconds from the date's midnight to today's midnight: 0 on the same day, 86400 one day
        // earlier.
        long sub = (c.getTimeInMillis() - milliofDay) / 1000 - tt;
        // Trace: a date three days back gives sub 259200, past both thresholds, and 259200 / 86400
        // = 3 yields "3天前". One day back gives 86400 and "昨天", and two days back gives 172800 and
        // "前天".
        if (sub == 0) {
            return "今天";
        } else if (sub <= 86400) {
            return "昨天";
        } else if (sub <= 172800) {
            return "前天";
        } else {
            sub = sub / 86400;
            return  (int) sub + "天前";
        }
    }

    /**
     * 解析时间字符串
     */
    public static Date parseDateTime(String value) {
        Date date = null;
        // Null input or any parse failure returns null; the exception is swallowed, so callers
        // only see the null.
        if (value != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                date = sdf.parse(value);
            } catch (Exception e) {
            }
        }
        return date;
    }

    public static Date parseDate(String value, String formatString) {
        Date date = null;
        if (value != null) {
            try {
                // A null or malformed formatString also throws inside the try, so it too yields
                // null.
                SimpleDateFormat sdf = new SimpleDateFormat(formatString, Locale.CHINA);
                date = sdf.parse(value);
            } catch (Exception e) {
            }
        }
        return date;
    }

    /**
     * 格式化时间
     */
    public static String formatDateTime(Date date) {
        return formatDate(date, null);
    }

    public static String formatDate(Date date, String formatString) {
        if (date == null) {
            return null;
        }
        // A null or blank pattern falls back to "yyyy-MM-dd HH:mm:ss", which formatDateTime relies
        // on by passing null.
        if (isEmpty(formatString)) {
            formatString = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatString, Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * 整型或者浮点型转换成String类型价格
     */
    public static String formatPrice(double value) {
        // Trailing zeros and then a trailing dot are trimmed from the resource-formatted text:
        // "12.50" becomes "12.5", and "12.00" becomes "12." and then "12".
        String price = getString(R.string.price_format, value);
        while (price.endsWith("0")) {
            price = price.substring(0, price.length() - 1);
        }
        if (price.endsWith(".")) {
            price = price.replace(".", "");
        }
        return price;
    }

    /**
     * 格式化百分比
     */
    public static String formatPercent(float percent) {
        // Same trimming as formatPrice, then "%" is appended. If the resource yields "7.0",
        // the result is "7%".
        String pText = getString(R.string.price_one_format, percent);
        while (pText.endsWith("0")) {
            pText = pText.substring(0, pText.length() - 1);
        }
        if (pText.endsWith(".")) {
            pText = pText.replace(".", "");
        }
        pText += "%";
        return pText;
    }

    /**
     * 格式化价格为RMB-XML价格
     */
    public static String formatRmb(double value) {
        // Unlike formatRmb(double, int), this overload adds the R.string.RMB prefix itself, in
        // front of the trimmed price text.
        return getString(R.string.RMB) + formatPrice(value);
    }

    /**
     * 格式化日期范围
     */
    public static String formatDateRange(Date startDate, Date endDate) {
        return formatDateRange(startDate, endDate, getString(R.string.all));
    }

    public static String formatDateRange(Date startDate, Date endDate, String defaultString) {
        // A null start returns defaultString whatever endDate is; a null end with a valid start
        // counts as one day, so only the start date is shown.
        if (startDate == null) {
            return defaultString;
        }
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);
        boolean isOneDay = true;
        if (endDate != null) {
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(endDate);
            // Only year, month and day are compared, in the default time zone, so two times on the
            // same day print a single date.
            isOneDay = (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
                    && startCalendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH)
                    && startCalendar.get(Calendar.DAY_OF_MONTH) == endCalendar.get(Calendar.DAY_OF_MONTH));
        }
        if (isOneDay) { // 同一天
            return formatDateShort(startDate);
        } else {
            return formatDateShort(startDate) + " - " + formatDateShort(endDate);
        }
    }

    /**
     * 格式化小数点,四舍五入,加人民币符号
     * @param digits    小数能保留的最大位数：0.00  数子2 代表小数2位
     * @return  人民币符号加10,000.23
     */
    public static String formatDecimal(double d, int digits) {
        // The prefix comes from R.string.RMB here; formatRmb(d, digits) adds none, so it is not
        // doubled.
        return getString(R.string.RMB) + formatRmb(d, digits);
    }

    /**
     * 显示格式如2,000 小数点个数由digits来定
     * @param digits	小数点个数
     */
    public static String formatRmb(double d, int digits) {
        // The default pattern groups by three with the default locale's separator, keeps at most
        // digits fraction digits and drops trailing zeros. With comma grouping, formatRmb(1234.5,
        // 0) rounds half up to "1,235" and formatRmb(2.5, 2) gives "2.5".
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(digits);// 0 不要任何小数点
        decimalFormat.setGroupingSize(3);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(d);
    }

    /**
     * 显示格式如2,000 不带小数,不加人民币符号
     */
    public static String formatRounded(double d) {
        return formatRmb(d, 0);
    }

    /**
     * 显示格式如$2,000 不带小数
     */
    public static String formatAmount(double d) {
        // The prefix comes from R.string.RMB through formatDecimal, and the amount is rounded to a
        // whole number.
        return formatDecimal(d, 0);
    }

    public static Long parseLong(String value) {
        long result = 0;
        // Blank, signed or non-digit text returns 0 rather than null; a digit string beyond the
        // long range makes Long.valueOf throw NumberFormatException.
        if (!isDigits(value)) {
            return result;
        }
        return Long.valueOf(value);
    }

    public static boolean isDigits(String value) {
        if(isEmpty(value)) {
            return false;
        }
        // matches() needs the whole string to be digits, so "12a" and "-5" fail; the empty case
        // was already rejected above.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
    }

    public static String getFileName(String filePath) {
        if(isEmpty(filePath)) {
            return "";
        }
        // With no separator, lastIndexOf gives -1, so the whole path is returned; a path ending in
        // a separator gives "".
        return filePath.substring(filePath.lastIndexOf(File.separator) + 1);
    }

    public static String formatNumber(int count) {
        String result = "";
        boolean isNegative = count < 0;
        // Values strictly between -1000 and 1000 print plainly, so -999 gives "-999"; larger
        // magnitudes get thousands commas.
        if (count < 1000 && count > -1000) {
            result = "" + count;
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("###");
            // The sign is stripped before grouping and put back in front, so -1234 becomes "-" +
            // "1,234".
            if (isNegative) {
                result = "-" + formatWithGrouping(decimalFormat, -count);
            } else {
                result = formatWithGrouping(decimalFormat, count);
            }
        }
        return result;
    }

    /**
     * Inserts a comma every three digits by reversing the formatted text, cutting it into
     * three-character chunks from the front, then reversing back. Trace for the int 1234567:
     * reversed "7654321", chunks give "765,432,1", and the reversed result is "1,234,567".
     */
    public static String formatWithGrouping(Format format, Object obj) {
        StringBuilder temp = new StringBuilder(format.format(obj));
        temp.reverse();
        String r = temp.toString();
        int head;
        int i;
        // For Double and Float, the first three reversed characters are kept ungrouped and
        // chunking starts at index 3, so a format output of "12345.67" becomes "12,345.67".
        if ((obj instanceof Double) || (obj instanceof Float)) {
            // 浮点数先保留反转后的前三位
            head = r.length() < 3 ? r.length() : 3;
            i = 1;
        } else {
            head = 0;
            i = 0;
        }
        String result = r.substring(0, head);

        for(; i < r.length(); ++i) {
            int s = 3 * i;
            int e = 3 * i + 3;
            // The last chunk may be shorter than three characters, or empty when the length is a
            // multiple of three.
            if (e > r.length()) {
                result = result + r.substring(s, r.length());
                break;
            }

            result = result + r.substring(s, e) + ",";
        }

        // A digit count divisible by three, such as 123456, leaves a trailing comma here
        // ("654,321,"), which is removed before reversing.
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }

        StringBuilder temp2 = new StringBuilder(result);
        temp2.reverse();
        String res = temp2.toString();
        return res;
    }

    public static List<String> findMatches(String regex, CharSequence input) {
        // Null input returns null rather than an empty list; each entry is the full text of one
        // match, in order.
        if (input == null) {
            return null;
        }
        List<String> results = new ArrayList<>();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        while (matcher.find()) {
            results.add(matcher.group());
        }
        return results;
    }

    /**
     * The first match found by findMatches, or null when the list is null or empty.
     */
    public static String firstMatch(List<String> matches) {
        return matches == null || matches.isEmpty() ? null : matches.get(0);
    }

    public static SpannableStringBuilder applyForegroundColor(CharSequence source, int colorId, int... range) {
        return applyForegroundColor(new SpannableStringBuilder(source), colorId, range);
    }

    public static SpannableStringBuilder applyForegroundColor(SpannableStringBuilder builder, int colorId, int... range) {
        if (builder == null || isEmpty(builder.toString())) {
            return new SpannableStringBuilder("");
        }
        int length = 0;
        // An odd number of indexes gets the text length appended, so the last start runs to the
        // end: range {2, 5, 8} on ten characters styles [2, 5) and [8, 10).
        if (range.length % 2 != 0) {
            // 添加一项
            int[] newRange = Arrays.copyOf(range, range.length + 1);
            length = builder.length();
            newRange[range.length] = length;
            range = newRange;
        }
        for (int i = 0; i < range.length; i += 2) {
            // Each pair must satisfy 0 <= start <= end <= length, or setSpan throws
            // IndexOutOfBoundsException; a new span per pair keeps earlier pairs styled.
            builder.setSpan(new ForegroundColorSpan(ViewUtils.getColorById(colorId)), range[i], range[i + 1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static SpannableStringBuilder applyTextAppearance(CharSequence source, int textAppearance, int... range) {
        // Only null or zero length is rejected here, so whitespace-only text still gets styled,
        // unlike applyForegroundColor, which trims.
        if (source == null || source.length() == 0) {
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        int length = 0;
        if (range.length % 2 != 0) {
            // 添加一项
            int[] newRange = Arrays.copyOf(range, range.length + 1);
            length = builder.length();
            newRange[range.length] = length;
            range = newRange;
        }
        for (int i = 0; i < range.length; i += 2) {
            builder.setSpan(
                    new TextAppearanceSpan(AppInitializer.getContext(), textAppearance),
                    range[i],
                    range[i + 1],
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static String joinStrings(List<String> strings) {
        return joinOrDefault(strings, null);
    }

    public static String joinOrDefault(List<String> strings, String defaultString) {
        // A null or empty list returns defaultString, which is null when called through
        // joinStrings.
        if (strings == null || strings.size() == 0) {
            return defaultString;
        }
        StringBuilder builder = new StringBuilder();
        // Items are joined by a bare comma with no spaces, so ["a", "b", "c"] gives "a,b,c"; a
        // null item appears as "null".
        for (int i = 0; i < strings.size(); i ++) {
            if (i != strings.size() - 1) {
                builder.append(strings.get(i));
                builder.append(",");
            } else {
                builder.append(strings.get(i));
            }
        }
        return builder.toString();
    }

    public static String joinWithSeparator(List<String> strings, String separator) {
        // A null list or separator returns ""; an empty list also yields "" since the loop never
        // runs.
        if (separator == null || strings == null) {
            return "";
        }
        int s = strings.size();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < s; i++) {
            builder.append(strings.get(i));
            if (i != s - 1) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }
}
