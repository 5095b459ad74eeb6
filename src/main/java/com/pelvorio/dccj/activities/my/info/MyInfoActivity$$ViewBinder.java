/*
 * Connects MyInfoActivity's fields to views in its layout through ButterKnife. bind looks up each
 * required view by id in the source, casts it to the field's type and stores it on the target,
 * then gives the account-security view a click listener that calls target.toAccountSecurity().
 * unbind sets the same eight fields back to null, so the activity stops holding the views.
 */
package com.pelvorio.dccj.activities.my.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// findRequiredView fails with the quoted description if the id is missing, so every one of
		// these views must exist in the layout that was set before bind runs.
		view = finder.findRequiredView(source, R.id.photo_buttons_info, "field 'photoBtns'");
		target.photoBtns = finder.castView(view, R.id.photo_buttons_info, "field 'photoBtns'");
		view = finder.findRequiredView(source, R.id.confirmedView, "field 'confirmedView'");
		// confirmedView is declared as a plain View, so it is stored without a cast.
		target.confirmedView = view;
		view = finder.findRequiredView(source, R.id.userCard, "field 'userCard'");
		target.userCard = finder.castView(view, R.id.userCard, "field 'userCard'");
		view = finder.findRequiredView(source, R.id.click_local, "field 'clickBtnLocal'");
		target.clickBtnLocal = finder.castView(view, R.id.click_local, "field 'clickBtnLocal'");
		view = finder.findRequiredView(source, R.id.click_camera, "field 'clickBtnCamera'");
		target.clickBtnCamera = finder.castView(view, R.id.click_camera, "field 'clickBtnCamera'");
		view = finder.findRequiredView(source, R.id.telText, "field 'telText'");
		target.telText = finder.castView(view, R.id.telText, "field 'telText'");
		view = finder.findRequiredView(source, R.id.profile_image_myinfo, "field 'imageView'");
		target.imageView = finder.castView(view, R.id.profile_image_myinfo, "field 'imageView'");
		view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
		target.userName = finder.castView(view, R.id.userName, "field 'userName'");
		view = finder.findRequiredView(source, R.id.toAccountSecurity, "method 'toAccountSecurity'");
		// The debouncing listener drops a click that comes too soon after the previous one, so a
		// quick double tap opens the security screen once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.toAccountSecurity();
			}
		});
	}

	@Override
	public void unbind(T target)
	{
		target.photoBtns = null;
		target.confirmedView = null;
		target.userCard = null;
		target.clickBtnLocal = null;
		target.clickBtnCamera = null;
		target.telText = null;
		target.imageView = null;
		target.userName = null;
	}
}
