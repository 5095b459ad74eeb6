/*
 * Wires the registration screen's views to the fields and click handlers of a RegiestActivity
 * target, for Butter Knife to call when that activity is bound. bind looks each id up in the
 * source and casts the view into the matching field. It attaches debounced click listeners to the
 * resend text and the picture-code row. unbind later drops the same twelve view references, so it
 * only makes sense after bind.
 */
package com.pelvorio.dccj.activities.security;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jq.dccj.android.R;

// Generated code from Butter Knife. Do not modify!
public class RegiestActivity$$ViewBinder<T extends RegiestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted description if the
   * layout lacks the id, so every view listed here must exist in the bound layout. castView then
   * converts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password2_regiest, "field 'password2'");
    target.password2 = finder.castView(view, R.id.password2_regiest, "field 'password2'");
    view = finder.findRequiredView(source, R.id.hideBtn_regiest, "field 'hideBtn'");
    target.hideBtn = finder.castView(view, R.id.hideBtn_regiest, "field 'hideBtn'");
    view = finder.findRequiredView(source, R.id.phone_regiest, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone_regiest, "field 'phone'");
    view = finder.findRequiredView(source, R.id.regiest_next, "field 'btn_next'");
    target.btn_next = finder.castView(view, R.id.regiest_next, "field 'btn_next'");
    view = finder.findRequiredView(source, R.id.invitCode, "field 'invitCodeEdit'");
    target.invitCodeEdit = finder.castView(view, R.id.invitCode, "field 'invitCodeEdit'");
    view = finder.findRequiredView(source, R.id.password_regiest, "field 'password'");
    target.password = finder.castView(view, R.id.password_regiest, "field 'password'");
    // The resend text is both a field and a click source, so its description names the field and
    // the method. The same view variable is reused for setOnClickListener right after the cast.
    view = finder.findRequiredView(source, R.id.resendText, "field 'resendText' and method 'resendClicked'");
    target.resendText = finder.castView(view, R.id.resendText, "field 'resendText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.resendClicked(
            p0
          );
        }
      });
    // The picture-code row forwards its click to resendPicClicked, which asks the server for a new
    // image code.
    view = finder.findRequiredView(source, R.id.llResendPic, "field 'll_resend_pic' and method 'resendPicClicked'");
    target.ll_resend_pic = finder.castView(view, R.id.llResendPic, "field 'll_resend_pic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.resendPicClicked(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.resendPicText, "field 'tv_resend_pic'");
    target.tv_resend_pic = finder.castView(view, R.id.resendPicText, "field 'tv_resend_pic'");
    view = finder.findRequiredView(source, R.id.ivResendPic, "field 'iv_resend_pic'");
    target.iv_resend_pic = finder.castView(view, R.id.ivResendPic, "field 'iv_resend_pic'");
    view = finder.findRequiredView(source, R.id.pic_confirm, "field 'et_pic_confirm'");
    target.et_pic_confirm = finder.castView(view, R.id.pic_confirm, "field 'et_pic_confirm'");
    view = finder.findRequiredView(source, R.id.message_confirm, "field 'message'");
    target.message = finder.castView(view, R.id.message_confirm, "field 'message'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views, and
   * the activity's view fields stay null until it is bound again.
   */
  @Override public void unbind(T target) {
    target.password2 = null;
    target.hideBtn = null;
    target.phone = null;
    target.btn_next = null;
    target.invitCodeEdit = null;
    target.password = null;
    target.resendText = null;
    target.ll_resend_pic = null;
    target.tv_resend_pic = null;
    target.iv_resend_pic = null;
    target.et_pic_confirm = null;
    target.message = null;
  }
}
