// Stand-in for MPermissions (com.zhy:mpermission-api, hongyangAndroid/MPermissions), which no registry serves.
// Marks the method called when the request with this code is denied. RUNTIME retention, because the stand-in
// finds the method by reflection instead of a generated $$PermissionProxy.
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionDenied {
	int value();
}
