package com.melnomex.seekfunbook.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Dates offered by the year/month/day wheels.
 */
public class DateUtil {

    /**
     * How many years before the current one the wheels start.
     */
    private static final int YEARS_BACK = 70;

    /**
     * {first year of the wheels, current year, last year of the wheels (the current one)}.
     */
    public static int[] getYearRange() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return new int[]{year - YEARS_BACK, year, year};
    }

    /**
     * The current month, 1 to 12.
     */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * "1" to the last day of the month of that year; a year or month that is not a number counts
     * as the current one.
     */
    public static List<String> getDaysOfMonth(String year, String month) {
        Calendar calendar = Calendar.getInstance();
        int y = parse(year, calendar.get(Calendar.YEAR));
        int m = parse(month, calendar.get(Calendar.MONTH) + 1);
        calendar.clear();
        calendar.set(Calendar.YEAR, y);
        calendar.set(Calendar.MONTH, m - 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> list = new ArrayList<>();
        for (int d = 1; d <= days; d++) {
            list.add(String.valueOf(d));
        }
        return list;
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }
}
