/*
 * Single no-argument action run when an LKButton is clicked.
 */
package com.elvevex.android.widgets;

public interface LKCallback {

	void callback();

}
