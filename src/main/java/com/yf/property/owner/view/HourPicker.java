/*
 * Adds an hour wheel to DatePicker by asking it for four wheels. The getters read the values
 * array, which DatePicker's wheel listeners fill. The package-private constructor takes a wheel
 * count so that TimePicker can also add a minute wheel.
 */
package com.yf.property.owner.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * 时间选择器（年、月、日、时）, offering the current hour and later only.
 */
public class HourPicker extends DatePicker {

    public HourPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    HourPicker(Context context, AttributeSet attrs, int wheelCount) {
        super(context, attrs, wheelCount);
    }

    public String getYear() {
        return String.valueOf(values[0]);
    }

    /**
     * Zero-padded to two digits, so month 3 gives "03".
     */
    public String getMonth() {
        return String.format(Locale.CHINA, "%02d", values[1]);
    }

    public String getDay() {
        return String.format(Locale.CHINA, "%02d", values[2]);
    }

    /** yyyy-MM-dd HH */
    public String getHours_string() {
        return String.format(Locale.CHINA, "%d-%02d-%02d %02d", values[0], values[1], values[2], values[3]);
    }
}
