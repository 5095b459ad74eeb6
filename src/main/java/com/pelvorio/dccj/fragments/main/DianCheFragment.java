/*
 * Shows four image tiles, each leading to a car service: three open activities and one only shows
 * a notice. onCreateView binds the views, makes this fragment the click listener of the four tiles
 * and sizes views through ScaleSetter. onClick dispatches on the view id, and onResume recolors
 * the title bar from the stored theme color.
 */
package com.pelvorio.dccj.fragments.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jq.dccj.android.R;
import com.elvevex.android.widgets.LKAlert;
import com.elvevex.android.widgets.fragments.LKFragmentV4;
import com.pelvorio.dccj.activities.dianche.HuiUpkeepCarActivity;
import com.pelvorio.dccj.activities.loan.CarInsuranceActivity;
import com.pelvorio.dccj.activities.loan.CarInsuranceWebViewActivity;
import com.pelvorio.dccj.preferences.DccjSharedPreferences;
import com.pelvorio.dccj.utils.BaseUrls;
import com.pelvorio.dccj.utils.ScaleSetter;

public class DianCheFragment extends LKFragmentV4 implements View.OnClickListener {

	@Bind(R.id.dianche_dfq)
	public ImageView dfq;

	@Bind(R.id.buycar_dianche)
	public ImageView buyCar;

	@Bind(R.id.salecar_dianche)
	public ImageView saleCar;

	@Bind(R.id.carecar_dianche)
	public ImageView careCar;

	@Bind(R.id.dianche_title)
	TextView dianche_title;

	@Bind(R.id.more_dainche)
	ImageView more;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_dianche, container, false);
		ButterKnife.bind(this, view);
		// The more image and the title get no listener here, so onClick only receives these four
		// ids.
		dfq.setOnClickListener(this);
		buyCar.setOnClickListener(this);
		careCar.setOnClickListener(this);
		saleCar.setOnClickListener(this);

		// The four tiles share one rate and the more image uses a smaller one. Both are passed to
		// ScaleSetter unchanged.
		ScaleSetter.setScaleWithRateToScreenWith(getContext(), this.dfq, 0.36231884f);
		ScaleSetter.setScaleWithRateToScreenWith(getContext(), this.buyCar, 0.36231884f);
		ScaleSetter.setScaleWithRateToScreenWith(getContext(), this.careCar, 0.36231884f);
		ScaleSetter.setScaleWithRateToScreenWith(getContext(), this.saleCar, 0.36231884f);
		
		ScaleSetter.setScaleWithRateToScreenWith(getContext(), this.more, 0.2415459f);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 标题栏颜色
		dianche_title.setBackgroundColor(Color.parseColor(DccjSharedPreferences.getDccjThemeColor()));
	}

	/**
	 * One Intent is prepared up front and set up per case. The buy-car case opens the web view on
	 * BaseUrls.buyCarHost plus /index.html. The sale-car case starts no activity and only shows an
	 * LKAlert message.
	 */
	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		switch (v.getId()) {
		case R.id.dianche_dfq:
			it.setClass(getContext(), CarInsuranceActivity.class);
			startActivity(it);
			break;
		case R.id.buycar_dianche:
			it.setClass(getContext(), CarInsuranceWebViewActivity.class);
			it.putExtra("title", "开新车");
			it.putExtra("url", BaseUrls.buyCarHost + "/index.html");
			startActivity(it);

			break;
		case R.id.carecar_dianche:
			it.setClass(getContext(), HuiUpkeepCarActivity.class);
			startActivity(it);
			break;
		case R.id.salecar_dianche:
			LKAlert.alert(getCurrentContext(),"该功能即将上线，敬请期待！~");
			break;
		}
	}

}
