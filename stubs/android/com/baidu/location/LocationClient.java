// Stand-in for the Baidu Location SDK (com.baidu.location, BaiduLBS_Android.jar), which no registry serves.
// Only the members the app calls. The device's position comes from settings: the class-path file
// "lk-http.properties", keys location.city, location.latitude and location.longitude.
// start() answers once, on the main thread; stop() prevents any further answer.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LocationClient {

	private static final String SETTINGS = "lk-http.properties";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private LocationClientOption option;
	private boolean started;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			BDLocation location = readLocation();
			for (BDLocationListener listener : new ArrayList<>(listeners)) {
				if (!started) {
					return;
				}
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(deliver);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(deliver);
	}

	private static BDLocation readLocation() {
		Properties p = new Properties();
		InputStream in = LocationClient.class.getClassLoader().getResourceAsStream(SETTINGS);
		if (in != null) {
			try {
				p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
		String city = p.getProperty("location.city", "").trim();
		double latitude = Double.parseDouble(p.getProperty("location.latitude", "0").trim());
		double longitude = Double.parseDouble(p.getProperty("location.longitude", "0").trim());
		// No configured city: no position, as when the device cannot locate.
		return new BDLocation(city.isEmpty() ? null : city, latitude, longitude);
	}
}
