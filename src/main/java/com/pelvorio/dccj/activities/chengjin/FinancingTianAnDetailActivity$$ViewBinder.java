/*
 * Connects FinancingTianAnDetailActivity's fields to the views of its inflated layout and sends
 * three click targets to its handler methods. bind looks up each view id in source through the
 * Finder, casts the view to the field's type and stores it on target. For btn_buy, faq and
 * policy_sample it also installs a DebouncingOnClickListener that calls buyClicked, faqClicked or
 * policySampleClicked. unbind clears the same view fields afterwards, so bind must have run for
 * those fields to hold anything.
 */
package com.pelvorio.dccj.activities.chengjin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

/**
 * Generic over T so one binder can serve the activity and its subclasses, which inherit these
 * package-visible fields.
 */
public class FinancingTianAnDetailActivity$$ViewBinder<T extends FinancingTianAnDetailActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Views are looked up in the order written here; the first required view that is missing
	 * throws, and every field after it stays unset.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string is used only in the error raised when the view is absent or of
		// another type, and it names the field involved.
		view = finder.findRequiredView(source, R.id.minute_text, "field 'minuteText'");
		// castView casts the found view to the field's declared type, such as TextView for
		// minuteText or RatingBar for ratingBar.
		target.minuteText = finder.castView(view, R.id.minute_text, "field 'minuteText'");
		view = finder.findRequiredView(source, R.id.productManagerText, "field 'productManagerText'");
		target.productManagerText = finder.castView(view, R.id.productManagerText, "field 'productManagerText'");
		view = finder.findRequiredView(source, R.id.distributionTypeText, "field 'distributionTypeText'");
		target.distributionTypeText = finder.castView(view, R.id.distributionTypeText, "field 'distributionTypeText'");
		view = finder.findRequiredView(source, R.id.arrow_risk, "field 'riskArrow'");
		target.riskArrow = finder.castView(view, R.id.arrow_risk, "field 'riskArrow'");
		view = finder.findRequiredView(source, R.id.day_text, "field 'dayText'");
		target.dayText = finder.castView(view, R.id.day_text, "field 'dayText'");
		view = finder.findRequiredView(source, R.id.investmentHorizonText, "field 'investmentHorizonText'");
		target.investmentHorizonText = finder.castView(view, R.id.investmentHorizonText, "field 'investmentHorizonText'");
		view = finder.findRequiredView(source, R.id.text_risk_detail, "field 'productRisk'");
		target.productRisk = finder.castView(view, R.id.text_risk_detail, "field 'productRisk'");
		view = finder.findRequiredView(source, R.id.textlayout_risk_detail, "field 'riskLayout'");
		target.riskLayout = finder.castView(view, R.id.textlayout_risk_detail, "field 'riskLayout'");
		view = finder.findRequiredView(source, R.id.hour_text, "field 'hourText'");
		target.hourText = finder.castView(view, R.id.hour_text, "field 'hourText'");
		view = finder.findRequiredView(source, R.id.producttitle, "field 'productTitle'");
		target.productTitle = finder.castView(view, R.id.producttitle, "field 'productTitle'");
		view = finder.findRequiredView(source, R.id.security_level, "field 'securityLevel'");
		target.securityLevel = finder.castView(view, R.id.security_level, "field 'securityLevel'");
		view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingBar'");
		target.ratingBar = finder.castView(view, R.id.ratingbar, "field 'ratingBar'");
		view = finder.findRequiredView(source, R.id.time_circle, "field 'circle'");
		target.circle = finder.castView(view, R.id.time_circle, "field 'circle'");
		view = finder.findRequiredView(source, R.id.predictExpireDateText, "field 'predictExpireDateText'");
		target.predictExpireDateText = finder.castView(view, R.id.predictExpireDateText, "field 'predictExpireDateText'");
		view = finder.findRequiredView(source, R.id.sttzgljgText, "field 'sttzgljgText'");
		target.sttzgljgText = finder.castView(view, R.id.sttzgljgText, "field 'sttzgljgText'");
		view = finder.findRequiredView(source, R.id.second_text, "field 'secondText'");
		target.secondText = finder.castView(view, R.id.second_text, "field 'secondText'");
		view = finder.findRequiredView(source, R.id.durantion, "field 'durantionText'");
		target.durantionText = finder.castView(view, R.id.durantion, "field 'durantionText'");
		view = finder.findRequiredView(source, R.id.giftImageVeiw, "field 'giftImageVeiw'");
		target.giftImageVeiw = finder.castView(view, R.id.giftImageVeiw, "field 'giftImageVeiw'");
		// btn_buy backs both a field and a click method, so one lookup feeds both the cast and the
		// listener, and the description names both.
		view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'buyClicked'");
		target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
		// The debouncing listener ignores a second click that arrives before the first has
		// finished being handled, so a quick double tap calls buyClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				// Calls the handler without passing the clicked view, which matches buyClicked's
				// empty parameter list.
				target.buyClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.remainingAmountText, "field 'remainingAmountText'");
		target.remainingAmountText = finder.castView(view, R.id.remainingAmountText, "field 'remainingAmountText'");
		view = finder.findRequiredView(source, R.id.text_introduce_detail, "field 'productIntroduce'");
		target.productIntroduce = finder.castView(view, R.id.text_introduce_detail, "field 'productIntroduce'");
		view = finder.findRequiredView(source, R.id.detial_rate, "field 'detial_rate'");
		target.detial_rate = finder.castView(view, R.id.detial_rate, "field 'detial_rate'");
		view = finder.findRequiredView(source, R.id.valueDateText, "field 'valueDateText'");
		target.valueDateText = finder.castView(view, R.id.valueDateText, "field 'valueDateText'");
		view = finder.findRequiredView(source, R.id.safetyMechanismText, "field 'safetyMechanismText'");
		target.safetyMechanismText = finder.castView(view, R.id.safetyMechanismText, "field 'safetyMechanismText'");
		view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
		target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
		view = finder.findRequiredView(source, R.id.arrow_introduce, "field 'introduceArrow'");
		target.introduceArrow = finder.castView(view, R.id.arrow_introduce, "field 'introduceArrow'");
		view = finder.findRequiredView(source, R.id.textlayout_introduce_detail, "field 'introduceLayout'");
		target.introduceLayout = finder.castView(view, R.id.textlayout_introduce_detail, "field 'introduceLayout'");
		view = finder.findRequiredView(source, R.id.canAdvancedExpireText, "field 'canAdvancedExpireText'");
		target.canAdvancedExpireText = finder.castView(view, R.id.canAdvancedExpireText, "field 'canAdvancedExpireText'");
		view = finder.findRequiredView(source, R.id.totalAmount, "field 'totalAmountText'");
		target.totalAmountText = finder.castView(view, R.id.totalAmount, "field 'totalAmountText'");
		view = finder.findRequiredView(source, R.id.detail_initBalance, "field 'detail_initBalance'");
		target.detail_initBalance = finder.castView(view, R.id.detail_initBalance, "field 'detail_initBalance'");
		view = finder.findRequiredView(source, R.id.predictExpireInDateText, "field 'predictExpireInDateText'");
		target.predictExpireInDateText = finder.castView(view, R.id.predictExpireInDateText, "field 'predictExpireInDateText'");
		// faq and policy_sample are click targets with no matching field, so their views are found
		// but never stored on target.
		view = finder.findRequiredView(source, R.id.faq, "method 'faqClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.faqClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.policy_sample, "method 'policySampleClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {
				target.policySampleClicked();
			}
		});
	}

	/**
	 * Nulls only the view fields, exactly the set that bind assigned; the click listeners stay
	 * attached to their views, and the faq and policy_sample views have no field to clear.
	 */
	@Override
	public void unbind(T target) {
		target.minuteText = null;
		target.productManagerText = null;
		target.distributionTypeText = null;
		target.riskArrow = null;
		target.dayText = null;
		target.investmentHorizonText = null;
		target.productRisk = null;
		target.riskLayout = null;
		target.hourText = null;
		target.productTitle = null;
		target.securityLevel = null;
		target.ratingBar = null;
		target.circle = null;
		target.predictExpireDateText = null;
		target.sttzgljgText = null;
		target.secondText = null;
		target.durantionText = null;
		target.giftImageVeiw = null;
		target.btnBuy = null;
		target.remainingAmountText = null;
		target.productIntroduce = null;
		target.detial_rate = null;
		target.valueDateText = null;
		target.safetyMechanismText = null;
		target.scrollView = null;
		target.introduceArrow = null;
		target.introduceLayout = null;
		target.canAdvancedExpireText = null;
		target.totalAmountText = null;
		target.detail_initBalance = null;
		target.predictExpireInDateText = null;
	}
}
