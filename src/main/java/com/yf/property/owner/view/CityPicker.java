/*
 * Lets the user choose province, city and county from three side-by-side ScrollerNumberPicker
 * wheels. The areas are read from a raw JSON resource into a nested map. Each wheel's endSelect
 * stores its name, clears the names to its right and refills the next wheel. That wheel's
 * setDefault(0) fires its own endSelect, so one province choice cascades through city and county.
 * The three name fields hold the current selection and are joined by getCity_string.
 */
package com.yf.property.owner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.yf.property.owner.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 省市区三级联动选择器. The areas come from res/raw/city.json; each wheel refills the ones to its
 * right.
 */
public class CityPicker extends LinearLayout {

    /** 省 -> 市 -> 区县, in the order of the file */
    private final Map<String, Map<String, ArrayList<String>>> areas =
            new LinkedHashMap<String, Map<String, ArrayList<String>>>();

    /**
     * Fields are final and assigned after readAreas, so areas is filled before any wheel is given
     * data.
     */
    private final ScrollerNumberPicker provincePicker;
    private final ScrollerNumberPicker cityPicker;
    private final ScrollerNumberPicker countyPicker;

    private String provinceName = "";
    private String cityName = "";
    private String countyName = "";

    /**
     * The order matters: the areas are read, the wheels added and their listeners set before the
     * province wheel gets data. The first setDefault then cascades through all three wheels, and
     * after construction each name holds the first entry of its list.
     */
    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        readAreas();

        provincePicker = addWheel(context);
        cityPicker = addWheel(context);
        countyPicker = addWheel(context);

        provincePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                provinceName = text;
                cityName = "";
                countyName = "";
                // text always comes from areas.keySet(), so the lookup finds a city map.
                cityPicker.setData(new ArrayList<String>(areas.get(text).keySet()));
                cityPicker.setDefault(0);
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        cityPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                cityName = text;
                countyName = "";
                // Uses provinceName, which the province listener stored before it refilled this
                // wheel.
                countyPicker.setData(areas.get(provinceName).get(text));
                // If a city has no counties, setDefault ignores index 0 on the empty wheel and
                // countyName stays "", as it was cleared just above.
                countyPicker.setDefault(0);
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        countyPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                countyName = text;
            }

            @Override
            public void selecting(int id, String text) {
            }
        });

        // If readAreas failed, the map is empty. setDefault(0) then does nothing and all names
        // remain "".
        provincePicker.setData(new ArrayList<String>(areas.keySet()));
        provincePicker.setDefault(0);
    }

    private ScrollerNumberPicker addWheel(Context context) {
        ScrollerNumberPicker wheel = new ScrollerNumberPicker(context, null);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void readAreas() {
        // Buffers the whole stream before decoding, so a multi-byte UTF-8 character split across
        // two 4096-byte reads is still decoded correctly.
        InputStream in = getResources().openRawResource(R.raw.city);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            JSONObject provinces = new JSONObject(out.toString("UTF-8"));
            Iterator<String> pi = provinces.keys();
            while (pi.hasNext()) {
                String province = pi.next();
                // Expects each province value to be an object of city name to array of county
                // names. Any other shape throws JSONException.
                JSONObject cities = provinces.getJSONObject(province);
                Map<String, ArrayList<String>> cityMap = new LinkedHashMap<String, ArrayList<String>>();
                Iterator<String> ci = cities.keys();
                while (ci.hasNext()) {
                    String city = ci.next();
                    JSONArray counties = cities.getJSONArray(city);
                    ArrayList<String> list = new ArrayList<String>();
                    for (int i = 0; i < counties.length(); i++) {
                        list.add(counties.getString(i));
                    }
                    cityMap.put(city, list);
                }
                areas.put(province, cityMap);
            }
        } catch (IOException | JSONException e) {
            // Clearing drops provinces added before the failure, so the wheels show either all
            // areas or none.
            areas.clear();
        } finally {
            try {
                // Closes the stream on every path; a failure to close is ignored.
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** 省市区连在一起，如“山东省济南市历下区” */
    public String getCity_string() {
        // No separator is added, and any part not yet chosen is "", so the result can be partial
        // or empty.
        return provinceName + cityName + countyName;
    }

    public String getProvince_Name() {
        return provinceName;
    }

    public String getCity_Name() {
        return cityName;
    }

    public String getCouny_Name() {
        return countyName;
    }
}
