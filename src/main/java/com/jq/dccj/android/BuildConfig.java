package com.jq.dccj.android;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
