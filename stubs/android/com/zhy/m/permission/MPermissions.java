// Stand-in for MPermissions (com.zhy:mpermission-api, hongyangAndroid/MPermissions), which no registry serves.
// Only the members the app calls. Asks the system for permissions; a denial is handed to the activity's
// @PermissionDenied(requestCode) methods by reflection. A grant needs no call (the app never uses
// @PermissionGrant).
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MPermissions {

	public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
		// Before API 23 permissions are granted at install time.
		if (Build.VERSION.SDK_INT < 23) {
			return;
		}
		List<String> missing = new ArrayList<>();
		for (String permission : permissions) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		// All already held: treated as granted.
		if (missing.isEmpty()) {
			return;
		}
		activity.requestPermissions(missing.toArray(new String[missing.size()]), requestCode);
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		// An empty result means the request was cancelled: treated as a denial.
		boolean denied = grantResults.length == 0;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				denied = true;
			}
		}
		if (!denied) {
			return;
		}
		for (Method method : activity.getClass().getMethods()) {
			PermissionDenied annotation = method.getAnnotation(PermissionDenied.class);
			if (annotation != null && annotation.value() == requestCode) {
				try {
					method.invoke(activity);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				}
			}
		}
	}
}
