// Stand-in for the Baidu Location SDK (com.baidu.location, BaiduLBS_Android.jar), which no registry serves.
// Only the members the app calls: a position with its city.
package com.baidu.location;

public class BDLocation {

	private final String city;
	private final double latitude;
	private final double longitude;

	BDLocation(String city, double latitude, double longitude) {
		this.city = city;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/** City name, e.g. "上海市"; null when no position is known. */
	public String getCity() {
		return city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
