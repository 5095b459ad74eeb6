/*
 * Static helpers that each open a transaction on the activity's support FragmentManager, apply one
 * change and commit it at once. They commit with commitAllowingStateLoss, so a call is allowed
 * even after the activity has saved its state, at the cost that the change can be lost if the
 * activity is later restored. Every helper except remove sets a fade transition first.
 */
package com.elvevex.android.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

@SuppressWarnings("unused")
public class LKFragmentUtil {

	/**
	 * Puts the given fragment in the container in place of whatever fragments are there; the steps
	 * match replaceWithFade.
	 */
	public static void replace(FragmentActivity context, int framelayoutId, Fragment fragment) {
		FragmentManager fm = context.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.replace(framelayoutId, fragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * At least one fragment is required, because fragment[0] is read without a check and an empty
	 * array throws. The first fragment is shown and each later non-null one is hidden in the same
	 * transaction, so (a, null, c) shows a and hides c.
	 */
	public static void show(FragmentActivity context, int framelayoutId, Fragment... fragment) {
		FragmentManager fm = context.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.show(fragment[0]);
		for (int i = 1; i < fragment.length; i++) {
			if (fragment[i] != null) {
				transaction.hide(fragment[i]);
			}
		}
		transaction.commitAllowingStateLoss();
	}

	public static void add(FragmentActivity context, int framelayoutId, Fragment fragment) {
		FragmentManager fm = context.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.add(framelayoutId, fragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * No transition is set here, so the removal is not animated.
	 */
	public static void remove(FragmentActivity context, Fragment fragment) {
		FragmentManager fm = context.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.remove(fragment);
		transaction.commitAllowingStateLoss();
	}

	public static void replaceWithFade(FragmentActivity context, int framelayoutId, Fragment fragment) {
		FragmentManager fm = context.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		transaction.replace(framelayoutId, fragment);
		transaction.commitAllowingStateLoss();
	}

}
