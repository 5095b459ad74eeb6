/*
 * Connects the detail screen's layout to its activity. bind looks up each view by resource id,
 * casts it to the type of the matching field and stores it on the target. It also wires the buy
 * button's click to the activity's purchase handler. unbind clears every field that bind assigned,
 * so the activity no longer holds the views. bind must run after the layout has been set on the
 * target, because each lookup expects its view to exist already.
 */
package com.pelvorio.dccj.activities.chengjin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.widgets.TasksCompletedView;

public class FinancingDetailActivity$$ViewBinder<T extends FinancingDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * When called through ButterKnife.bind(this) from the activity, source is the activity itself
   * and the finder searches its content views.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps. findRequiredView fails with an error quoting the description
    // string when the id is absent. castView converts the view to the field's declared type and
    // fails with the same description if the type does not match. Order across fields matters only
    // for which missing view is reported first.
    view = finder.findRequiredView(source, R.id.text_risk_detail, "field 'productRisk'");
    target.productRisk = finder.castView(view, R.id.text_risk_detail, "field 'productRisk'");
    view = finder.findRequiredView(source, R.id.fundUseText, "field 'fundUseText'");
    target.fundUseText = finder.castView(view, R.id.fundUseText, "field 'fundUseText'");
    view = finder.findRequiredView(source, R.id.valueDateText, "field 'valueDateText'");
    target.valueDateText = finder.castView(view, R.id.valueDateText, "field 'valueDateText'");
    view = finder.findRequiredView(source, R.id.hour_text, "field 'hourText'");
    target.hourText = finder.castView(view, R.id.hour_text, "field 'hourText'");
    view = finder.findRequiredView(source, R.id.minute_text, "field 'minuteText'");
    target.minuteText = finder.castView(view, R.id.minute_text, "field 'minuteText'");
    view = finder.findRequiredView(source, R.id.day_text, "field 'dayText'");
    target.dayText = finder.castView(view, R.id.day_text, "field 'dayText'");
    view = finder.findRequiredView(source, R.id.predictExpireInDateText, "field 'predictExpireInDateText'");
    target.predictExpireInDateText = finder.castView(view, R.id.predictExpireInDateText, "field 'predictExpireInDateText'");
    view = finder.findRequiredView(source, R.id.text_introduce_detail, "field 'productIntroduce'");
    target.productIntroduce = finder.castView(view, R.id.text_introduce_detail, "field 'productIntroduce'");
    view = finder.findRequiredView(source, R.id.remainingAmountText, "field 'remainingAmountText'");
    target.remainingAmountText = finder.castView(view, R.id.remainingAmountText, "field 'remainingAmountText'");
    view = finder.findRequiredView(source, R.id.assetDetailText, "field 'assetDetailText'");
    target.assetDetailText = finder.castView(view, R.id.assetDetailText, "field 'assetDetailText'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.giftImageVeiw, "field 'giftImageVeiw'");
    target.giftImageVeiw = finder.castView(view, R.id.giftImageVeiw, "field 'giftImageVeiw'");
    // The description names both the field and the handler because this one view serves both. The
    // raw view stays in the local variable so the listener can be attached after the cast.
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'buyClicked'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    // The debouncing listener ignores taps that arrive before the previous one has been handled,
    // so a rapid double tap calls buyClicked once. target is final so the anonymous class can
    // reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.durantion, "field 'durantionText'");
    target.durantionText = finder.castView(view, R.id.durantion, "field 'durantionText'");
    view = finder.findRequiredView(source, R.id.assetChannelText, "field 'assetChannelText'");
    target.assetChannelText = finder.castView(view, R.id.assetChannelText, "field 'assetChannelText'");
    view = finder.findRequiredView(source, R.id.detail_initBalance, "field 'detail_initBalance'");
    target.detail_initBalance = finder.castView(view, R.id.detail_initBalance, "field 'detail_initBalance'");
    view = finder.findRequiredView(source, R.id.refundSourceText, "field 'refundSourceText'");
    target.refundSourceText = finder.castView(view, R.id.refundSourceText, "field 'refundSourceText'");
    view = finder.findRequiredView(source, R.id.distributionTypeText, "field 'distributionTypeText'");
    target.distributionTypeText = finder.castView(view, R.id.distributionTypeText, "field 'distributionTypeText'");
    view = finder.findRequiredView(source, R.id.arrow_introduce, "field 'introduceArrow'");
    target.introduceArrow = finder.castView(view, R.id.arrow_introduce, "field 'introduceArrow'");
    view = finder.findRequiredView(source, R.id.textlayout_introduce_detail, "field 'introduceLayout'");
    target.introduceLayout = finder.castView(view, R.id.textlayout_introduce_detail, "field 'introduceLayout'");
    view = finder.findRequiredView(source, R.id.totalAmount, "field 'totalAmountText'");
    target.totalAmountText = finder.castView(view, R.id.totalAmount, "field 'totalAmountText'");
    view = finder.findRequiredView(source, R.id.second_text, "field 'secondText'");
    target.secondText = finder.castView(view, R.id.second_text, "field 'secondText'");
    view = finder.findRequiredView(source, R.id.investmentHorizonText, "field 'investmentHorizonText'");
    target.investmentHorizonText = finder.castView(view, R.id.investmentHorizonText, "field 'investmentHorizonText'");
    view = finder.findRequiredView(source, R.id.producttitle, "field 'productTitle'");
    target.productTitle = finder.castView(view, R.id.producttitle, "field 'productTitle'");
    view = finder.findRequiredView(source, R.id.canAdvancedExpireText, "field 'canAdvancedExpireText'");
    target.canAdvancedExpireText = finder.castView(view, R.id.canAdvancedExpireText, "field 'canAdvancedExpireText'");
    view = finder.findRequiredView(source, R.id.detial_rate, "field 'detial_rate'");
    target.detial_rate = finder.castView(view, R.id.detial_rate, "field 'detial_rate'");
    view = finder.findRequiredView(source, R.id.arrow_risk, "field 'riskArrow'");
    target.riskArrow = finder.castView(view, R.id.arrow_risk, "field 'riskArrow'");
    view = finder.findRequiredView(source, R.id.textlayout_risk_detail, "field 'riskLayout'");
    target.riskLayout = finder.castView(view, R.id.textlayout_risk_detail, "field 'riskLayout'");
    // The countdown ring is a custom TasksCompletedView. castView returns it with that type, so
    // the activity can call its progress method without a cast of its own.
    view = finder.findRequiredView(source, R.id.time_circle, "field 'circle'");
    target.circle = finder.castView(view, R.id.time_circle, "field 'circle'");
    view = finder.findRequiredView(source, R.id.predictExpireDateText, "field 'predictExpireDateText'");
    target.predictExpireDateText = finder.castView(view, R.id.predictExpireDateText, "field 'predictExpireDateText'");
  }

  /**
   * Releases the activity's references to its views, one per binding made in bind, so the view
   * tree is no longer reachable through these fields.
   */
  @Override
  public void unbind(T target) {
    target.productRisk = null;
    target.fundUseText = null;
    target.valueDateText = null;
    target.hourText = null;
    target.minuteText = null;
    target.dayText = null;
    target.predictExpireInDateText = null;
    target.productIntroduce = null;
    target.remainingAmountText = null;
    target.assetDetailText = null;
    target.scrollView = null;
    target.giftImageVeiw = null;
    target.btnBuy = null;
    target.durantionText = null;
    target.assetChannelText = null;
    target.detail_initBalance = null;
    target.refundSourceText = null;
    target.distributionTypeText = null;
    target.introduceArrow = null;
    target.introduceLayout = null;
    target.totalAmountText = null;
    target.secondText = null;
    target.investmentHorizonText = null;
    target.productTitle = null;
    target.canAdvancedExpireText = null;
    target.detial_rate = null;
    target.riskArrow = null;
    target.riskLayout = null;
    target.circle = null;
    target.predictExpireDateText = null;
  }
}
