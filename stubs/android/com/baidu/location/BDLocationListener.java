// Stand-in for the Baidu Location SDK (com.baidu.location, BaiduLBS_Android.jar), which no registry serves.
// Only the members the app calls.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
