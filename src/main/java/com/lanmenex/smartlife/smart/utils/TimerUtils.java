package com.lanmenex.smartlife.smart.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lanmenex.smartlife.smart.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads timer conditions, whose cron is "minute hour * * days" with days "*" or a list such as
 * "1,3,5" (0 = Sunday).
 */
public class TimerUtils {

    /** The repeat days, 0 = Sunday; empty for every day. */
    public static List<Integer> getWeekList(String cron) {
        List<Integer> weeks = new ArrayList<>();
        String[] parts = cron == null ? new String[0] : cron.trim().split("\\s+");
        if (parts.length == 5 && !"*".equals(parts[4])) {
            for (String day : parts[4].split(",")) {
                weeks.add(Integer.parseInt(day) % 7);
            }
        }
        return weeks;
    }

    /** {minute, hour}, or null when the cron has no time. */
    public static int[] getTimer(String cron) {
        String[] parts = cron == null ? new String[0] : cron.trim().split("\\s+");
        if (parts.length < 2) {
            return null;
        }
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
    }

    public static String repeatFormat(Context context, List<Integer> weeks) {
        if (weeks == null || weeks.isEmpty() || weeks.size() == 7) {
            return context.getString(R.string.scene_every_day);
        }
        String[] names = new DateFormatSymbols().getShortWeekdays();
        List<String> days = new ArrayList<>();
        for (int day : weeks) {
            // DateFormatSymbols counts Sunday as 1.
            days.add(names[day + 1]);
        }
        return TextUtils.join(" ", days);
    }

    public static String hourMinuteTrans(int hour, int minute) {
        return String.format("%02d:%02d", hour, minute);
    }
}
