package com.yf.property.owner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择器（年、月、日）, offering today and later days only. HourPicker and TimePicker add the
 * hour and minute wheels; days and hours start at now, minutes go in 5 minute steps.
 */
public class DatePicker extends LinearLayout {

    private static final int YEARS = 3;
    private static final int MINUTE_STEP = 5;
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};
    /** Smallest value of each wheel once an earlier wheel is past now. */
    private static final int[] MIN = {0, 1, 1, 0, 0};

    private final int[] now = new int[5];
    final int[] values = new int[5];
    private final ScrollerNumberPicker[] wheels;

    public DatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 3);
    }

    DatePicker(Context context, AttributeSet attrs, int wheelCount) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar c = Calendar.getInstance();
        now[0] = c.get(Calendar.YEAR);
        now[1] = c.get(Calendar.MONTH) + 1;
        now[2] = c.get(Calendar.DAY_OF_MONTH);
        now[3] = c.get(Calendar.HOUR_OF_DAY);

        wheels = new ScrollerNumberPicker[wheelCount];
        for (int i = 0; i < wheels.length; i++) {
            final int k = i;
            wheels[k] = new ScrollerNumberPicker(context, null);
            addView(wheels[k], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            wheels[k].setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
                @Override
                public void endSelect(int id, String text) {
                    values[k] = first(k) + id * step(k);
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

    private int step(int k) {
        return k == 4 ? MINUTE_STEP : 1;
    }

    /** While the earlier wheels are on now, wheel k starts at now's value (minutes always at 00). */
    private int first(int k) {
        if (k == 4) {
            return MIN[k];
        }
        for (int i = 0; i < k; i++) {
            if (values[i] != now[i]) {
                return MIN[k];
            }
        }
        return now[k];
    }

    private int last(int k) {
        switch (k) {
            case 0:
                return now[0] + YEARS - 1;
            case 1:
                return 12;
            case 2:
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 60 - MINUTE_STEP;
        }
    }

    /** Refills wheel k, keeping its value when still offered; this cascades to the right. */
    private void fill(int k) {
        int from = first(k);
        int to = last(k);
        ArrayList<String> items = new ArrayList<String>();
        for (int v = from; v <= to; v += step(k)) {
            items.add(k == 0 ? v + UNITS[k] : String.format(Locale.CHINA, "%02d%s", v, UNITS[k]));
        }
        wheels[k].setData(items);
        wheels[k].setDefault(Math.max(0, Math.min((values[k] - from) / step(k), items.size() - 1)));
    }

    /** yyyy-MM-dd */
    public String getDate_string() {
        return String.format(Locale.CHINA, "%d-%02d-%02d", values[0], values[1], values[2]);
    }
}
