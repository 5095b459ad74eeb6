/*
 * Fragment that shows a car insurance banner and entry point. onCreateView inflates the layout,
 * binds the views with ButterKnife, loads the banner image from the server host and scales it
 * against the screen width. A click on the car_insurance block starts CarInsuranceActivity.
 * onDestroyView unbinds, so the fields no longer point at destroyed views.
 */
package com.pelvorio.dccj.fragments.chengjin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvorio.dccj.activities.loan.CarInsuranceActivity;
import com.pelvorio.dccj.utils.BaseUrls;
import com.pelvorio.dccj.utils.ScaleSetter;

/**
 * 车险列表
 */
public class InsuranceListFragment extends Fragment {


	@Bind(R.id.car_insurance)
	public LinearLayout carInsurance;

	@Bind(R.id.insurance_image)
	public ImageView insuranceImage;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_insurance, container, false);
		ButterKnife.bind(this, view);

		ImageLoader.getInstance().displayImage(BaseUrls.chonghuiHost + "/carInsurance/img/banner_insurance.png",
				insuranceImage);

		float rate = 0.46511626F;
		ScaleSetter.setScaleWithRateToScreenWith(this.getContext(), insuranceImage, rate);
		// The context is captured here because the click handler builds its Intent from it, and
		// clicks can only arrive after this view exists.
		this.currentContext = this.getContext();
		return view;
	}

	private Context currentContext;


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}


	@OnClick(R.id.car_insurance)
	public void carInsuranceClick() {
		Intent intent = new Intent(this.currentContext, CarInsuranceActivity.class);
		this.startActivity(intent);
	}
}
