package com.solnorex.pos.util;

import android.annotation.SuppressLint;

import java.io.DataOutputStream;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date and time helpers. Local times use the device time zone and the form
 * "yyyy-MM-dd HH:mm:ss"; times sent to the server are ISO 8601 in UTC, e.g.
 * "2021-01-01T00:00:00.000Z".
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String ISO_UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /** A trailing zone offset such as "+08:00", "+0800" or "-05". */
    private static final Pattern OFFSET = Pattern.compile("([+-])(\\d{2}):?(\\d{2})?$");

    private TimeUtil() {
    }

    /** Current local time formatted with pattern, e.g. getTime("yyyy-MM-dd") gives "2021-05-06". */
    public static String getTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** Current local time as "yyyy-MM-dd HH:mm:ss". */
    public static String currentTime() {
        return getTime(DEFAULT_PATTERN);
    }

    /** Current local time formatted with a caller-chosen pattern, e.g. "ss" or "yyyy-MM-dd". */
    public static String diycurrentTime(String pattern) {
        return getTime(pattern);
    }

    /** Yesterday's local date as "yyyy-MM-dd". */
    public static String getTime1() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /**
     * The current moment as an ISO 8601 UTC time, the same form convertZoneISOTime produces.
     * List requests send it as last_time.
     */
    public static String getTTime() {
        return formatIsoUtc(new Date());
    }

    /**
     * Converts a local time "yyyy-MM-dd HH:mm:ss.SSS" (seconds, milliseconds and the time part may
     * be left out) to ISO 8601 UTC, e.g. "2021-01-01 08:00:00.000" in UTC+8 gives
     * "2021-01-01T00:00:00.000Z".
     *
     * @throws IllegalArgumentException when the text is not such a time
     */
    public static String convertZoneISOTime(String localTime) {
        if (localTime != null) {
            String text = localTime.trim();
            String[] patterns = {"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
                    "yyyy-MM-dd"};
            for (String pattern : patterns) {
                Date date = parseStrict(text, pattern, TimeZone.getDefault());
                if (date != null) {
                    return formatIsoUtc(date);
                }
            }
        }
        throw new IllegalArgumentException("Not a local time: " + localTime);
    }

    /**
     * Turns a server time into local "yyyy-MM-dd HH:mm:ss". Accepts ISO 8601 text
     * ("2021-05-06T02:00:00.000Z", "2021-05-06T10:00:00+08:00", or without a zone, read as local
     * time) and Unix timestamps (10 digits or fewer are seconds, more are milliseconds).
     * Returns "" for null, blank or unparseable input.
     */
    public static String stampToDate(String time) {
        if (time == null) {
            return "";
        }
        String text = time.trim();
        if (text.isEmpty()) {
            return "";
        }
        SimpleDateFormat out = new SimpleDateFormat(DEFAULT_PATTERN, Locale.US);
        if (text.matches("-?\\d+")) {
            try {
                long value = Long.parseLong(text);
                if (text.replace("-", "").length() <= 10) {
                    value *= 1000L;
                }
                return out.format(new Date(value));
            } catch (NumberFormatException e) {
                return "";
            }
        }
        Date date = parseIso(text);
        return date == null ? "" : out.format(date);
    }

    /**
     * Time between two local times "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd HH:mm"), end minus
     * start. The map holds, all as String: "zongsecond" the whole difference in seconds, "day"
     * whole days, and "hour", "min", "second" the rest of the difference after the days. Negative
     * when end is before start. When either time cannot be parsed every entry is "".
     */
    public static Map<String, String> gettimexiangjian(String startTime, String endTime) {
        Map<String, String> map = new HashMap<>();
        Date start = parseLocal(startTime);
        Date end = parseLocal(endTime);
        if (start == null || end == null) {
            map.put("day", "");
            map.put("hour", "");
            map.put("min", "");
            map.put("second", "");
            map.put("zongsecond", "");
            return map;
        }
        long totalSeconds = (end.getTime() - start.getTime()) / 1000L;
        long day = totalSeconds / 86400L;
        long hour = (totalSeconds % 86400L) / 3600L;
        long min = (totalSeconds % 3600L) / 60L;
        long second = totalSeconds % 60L;
        map.put("day", String.valueOf(day));
        map.put("hour", String.valueOf(hour));
        map.put("min", String.valueOf(min));
        map.put("second", String.valueOf(second));
        map.put("zongsecond", String.valueOf(totalSeconds));
        return map;
    }

    /**
     * The current week, Monday to Sunday, as "yyyy-MM-dd" under "startTime" (Monday) and
     * "stopTime" (Sunday).
     */
    public static Map<String, String> getDayWeek() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        // Days since Monday: Monday 0 ... Sunday 6.
        int sinceMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -sinceMonday);
        Map<String, String> map = new HashMap<>();
        map.put("startTime", format.format(calendar.getTime()));
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        map.put("stopTime", format.format(calendar.getTime()));
        return map;
    }

    /**
     * First and last day of the current month joined by a comma, e.g. "2021-03-01,2021-03-31".
     */
    public static String get_month_frit_last() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String first = format.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String last = format.format(calendar.getTime());
        return first + "," + last;
    }

    /**
     * Compares two local times "yyyy-MM-dd HH:mm:ss" to the minute: 1 when the second is earlier
     * than the first, 2 when both fall in the same minute, 3 when the second is later, 0 when
     * either cannot be parsed.
     */
    public static int timeCompare(String startTime, String endTime) {
        Date start = parseLocal(startTime);
        Date end = parseLocal(endTime);
        if (start == null || end == null) {
            return 0;
        }
        long startMinute = start.getTime() / 60000L;
        long endMinute = end.getTime() / 60000L;
        if (endMinute < startMinute) {
            return 1;
        } else if (endMinute == startMinute) {
            return 2;
        }
        return 3;
    }

    /**
     * Runs a shell command as root through "su" (used for "date ... set" and system settings);
     * without su it runs through "sh -c". The command is not waited for, and failures are only
     * logged.
     */
    public static void execShellCmd(String cmd) {
        if (cmd == null || cmd.isEmpty()) {
            return;
        }
        try {
            Process process = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.writeBytes(cmd + "\n");
            os.writeBytes("exit\n");
            os.flush();
            os.close();
        } catch (IOException e) {
            LogUtils.e("execShellCmd su failed: " + e);
            try {
                Runtime.getRuntime().exec(new String[]{"sh", "-c", cmd});
            } catch (IOException e2) {
                LogUtils.e("execShellCmd failed: " + e2);
            }
        } catch (Exception e) {
            LogUtils.e("execShellCmd failed: " + e);
        }
    }

    /** A moment as an ISO 8601 UTC time, e.g. "2021-01-01T00:00:00.000Z". */
    public static String formatIsoUtc(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(ISO_UTC_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** Parses local "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd HH:mm"; null when neither fits. */
    private static Date parseLocal(String time) {
        if (time == null) {
            return null;
        }
        String text = time.trim();
        Date date = parseStrict(text, DEFAULT_PATTERN, TimeZone.getDefault());
        if (date == null) {
            date = parseStrict(text, "yyyy-MM-dd HH:mm", TimeZone.getDefault());
        }
        return date;
    }

    /** Parses ISO 8601 date-time text with an optional zone; null when it does not fit. */
    private static Date parseIso(String text) {
        String s = text;
        TimeZone zone = TimeZone.getDefault();
        if (s.endsWith("Z") || s.endsWith("z")) {
            zone = TimeZone.getTimeZone("UTC");
            s = s.substring(0, s.length() - 1);
        } else if (s.length() > 10) {
            // Only look for an offset after the date part, whose '-' signs are not offsets.
            String tail = s.substring(10);
            Matcher m = OFFSET.matcher(tail);
            if (m.find()) {
                String minutes = m.group(3) == null ? "00" : m.group(3);
                zone = TimeZone.getTimeZone("GMT" + m.group(1) + m.group(2) + ":" + minutes);
                s = s.substring(0, 10 + m.start());
            }
        }
        s = s.trim();
        if (s.length() > 10 && (s.charAt(10) == 'T' || s.charAt(10) == 't')) {
            s = s.substring(0, 10) + " " + s.substring(11);
        }
        // Drop fractional seconds of any length.
        s = s.replaceFirst("(\\d{2}:\\d{2}:\\d{2})\\.\\d+$", "$1");
        String[] patterns = {DEFAULT_PATTERN, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            Date date = parseStrict(s, pattern, zone);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /** Parses the whole text with pattern in zone, non-leniently; null when it does not fit. */
    private static Date parseStrict(String text, String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        format.setTimeZone(zone);
        ParsePosition pos = new ParsePosition(0);
        Date date = format.parse(text, pos);
        if (date == null || pos.getIndex() != text.length()) {
            return null;
        }
        return date;
    }
}
