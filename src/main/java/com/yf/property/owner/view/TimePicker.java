package com.yf.property.owner.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 时间选择器（年、月、日、时、分）. Days and hours start at now; minutes go in 5 minute steps.
 */
public class TimePicker extends HourPicker {

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs, 5);
    }

    /** yyyy-MM-dd HH:mm:ss, the form the server takes for times (seconds are always 00) */
    public String getTime_string() {
        return String.format(Locale.CHINA, "%d-%02d-%02d %02d:%02d:00",
                values[0], values[1], values[2], values[3], values[4]);
    }
}
