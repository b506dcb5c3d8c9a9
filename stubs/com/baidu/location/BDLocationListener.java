/*
 * Stand-in for the Baidu location service's listener (the device location is not rebuilt).
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
