// Stand-in for the Baidu Location SDK (com.baidu.location, BaiduLBS_Android.jar), which no registry serves.
// Only the members the app calls. The options are kept; the stand-in's single answer does not depend on them.
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	LocationMode locationMode;
	String coorType;
	boolean isNeedAddress;
	boolean openGps;
	boolean locationNotify;
	boolean isNeedLocationDescribe;
	boolean isNeedLocationPoiList;
	boolean ignoreKillProcess;
	boolean ignoreCacheException;
	boolean enableSimulateGps;

	public void setLocationMode(LocationMode mode) {
		this.locationMode = mode;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationNotify(boolean locationNotify) {
		this.locationNotify = locationNotify;
	}

	public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
		this.isNeedLocationDescribe = isNeedLocationDescribe;
	}

	public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
		this.isNeedLocationPoiList = isNeedLocationPoiList;
	}

	public void setIgnoreKillProcess(boolean ignoreKillProcess) {
		this.ignoreKillProcess = ignoreKillProcess;
	}

	// Capital S, as in the Baidu SDK.
	public void SetIgnoreCacheException(boolean ignoreCacheException) {
		this.ignoreCacheException = ignoreCacheException;
	}

	public void setEnableSimulateGps(boolean enableSimulateGps) {
		this.enableSimulateGps = enableSimulateGps;
	}
}
