/*
 * Callback with one no-argument method for reacting to a single tap.
 */
package com.yf.property.owner.view.del;

/**
* listView的单击监听接口
*/
public interface ListViewonSingleTapUpListenner {

	void onSingleTapUp();

}
