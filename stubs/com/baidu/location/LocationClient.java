/*
 * Stand-in for the Baidu location client (the device location is not rebuilt): start() reports one
 * fix to the listeners on the main thread. The fix is the device's place as set by the system
 * properties location.province, location.city, location.district, location.latitude and
 * location.longitude, by default a place in Jinan.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        final BDLocation fix = new BDLocation(
                System.getProperty("location.province", "山东省"),
                System.getProperty("location.city", "济南市"),
                System.getProperty("location.district", "历下区"),
                Double.parseDouble(System.getProperty("location.latitude", "36.6683")),
                Double.parseDouble(System.getProperty("location.longitude", "117.0204")));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    for (BDLocationListener listener : new ArrayList<>(listeners)) {
                        listener.onReceiveLocation(fix);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
