/*
 * Initialises the Arad library once per process, before any activity starts.
 */
package com.yf.property.owner.base;

import android.app.Application;

import com.beanu.arad.Arad;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Arad.init(this);
    }
}
