// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.utils.DateTimeUtil.
package com.tencent.qcloud.tim.uikit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    /** 今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "M月d日"，更早 "yyyy/M/d" */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (date.getTime() >= today) {
            pattern = "HH:mm";
        } else if (date.getTime() >= today - 24L * 3600 * 1000) {
            pattern = "昨天 HH:mm";
        } else if (then.get(Calendar.YEAR) == day.get(Calendar.YEAR)) {
            pattern = "M月d日";
        } else {
            pattern = "yyyy/M/d";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
