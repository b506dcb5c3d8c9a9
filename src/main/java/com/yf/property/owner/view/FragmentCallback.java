/*
 * Lets a fragment pass an event code and a data bundle to its implementer.
 */
package com.yf.property.owner.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment间的事件传递、数据传递等.
 */
public interface FragmentCallback {
    void onFragmentCallback(Fragment fragment, int what, Bundle data);
}
