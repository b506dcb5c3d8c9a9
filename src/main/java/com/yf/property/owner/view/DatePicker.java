package com.yf.property.owner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择器（年、月、日）, offering today and later days only.
 */
public class DatePicker extends LinearLayout {

    private static final int YEARS = 3;
    private static final String[] UNITS = {"年", "月", "日"};
    /** Smallest value of each wheel once an earlier wheel is past today. */
    private static final int[] MIN = {0, 1, 1};

    private final int[] today = new int[3];
    private final int[] values = new int[3];
    private final ScrollerNumberPicker[] wheels = new ScrollerNumberPicker[3];

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar now = Calendar.getInstance();
        today[0] = now.get(Calendar.YEAR);
        today[1] = now.get(Calendar.MONTH) + 1;
        today[2] = now.get(Calendar.DAY_OF_MONTH);

        for (int i = 0; i < wheels.length; i++) {
            final int k = i;
            wheels[k] = new ScrollerNumberPicker(context, null);
            addView(wheels[k], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            wheels[k].setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
                @Override
                public void endSelect(int id, String text) {
                    values[k] = first(k) + id;
                    if (k + 1 < wheels.length) {
                        fill(k + 1);
                    }
                }

                @Override
                public void selecting(int id, String text) {
                }
            });
        }
        fill(0);
    }

    /** While the earlier wheels are on today, wheel k starts at today's value. */
    private int first(int k) {
        for (int i = 0; i < k; i++) {
            if (values[i] != today[i]) {
                return MIN[k];
            }
        }
        return today[k];
    }

    private int last(int k) {
        if (k == 0) {
            return today[0] + YEARS - 1;
        }
        if (k == 1) {
            return 12;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Refills wheel k, keeping its value when still offered; this cascades to the right. */
    private void fill(int k) {
        int from = first(k);
        int to = last(k);
        ArrayList<String> items = new ArrayList<String>();
        for (int v = from; v <= to; v++) {
            items.add(k == 0 ? v + UNITS[k] : String.format(Locale.CHINA, "%02d%s", v, UNITS[k]));
        }
        wheels[k].setData(items);
        wheels[k].setDefault(Math.max(0, Math.min(values[k] - from, to - from)));
    }

    /** yyyy-MM-dd */
    public String getDate_string() {
        return String.format(Locale.CHINA, "%d-%02d-%02d", values[0], values[1], values[2]);
    }
}
