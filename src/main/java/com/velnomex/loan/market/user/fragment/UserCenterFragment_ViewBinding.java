/*
 * Wires UserCenterFragment's annotated fields to views under the fragment's inflated root, in the
 * ButterKnife binding style. The constructor finds each field by id, casts typed fields, and
 * assigns them directly. viewLine stays a plain View. unbind nulls all the fields and clears the
 * target. The fragment calls it from onDestroyView, so a view recreated later needs a new binding.
 */
package com.velnomex.loan.market.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnomex.loan.market.R;

public class UserCenterFragment_ViewBinding implements Unbinder {
	private UserCenterFragment target;

	/**
	 * There is only the two-argument form, because a fragment has no window; source is the root
	 * view passed to ButterKnife.bind.
	 */
	@UiThread
	public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
		this.target = target;

		target.llMyCollection = Utils.findRequiredViewAsType(source, R.id.ll_my_collection, "field 'llMyCollection'", LinearLayout.class);
		target.llSystemSetting = Utils.findRequiredViewAsType(source, R.id.ll_system_setting, "field 'llSystemSetting'", LinearLayout.class);
		target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
		// The plain lookup is used because the field is typed as View, so no cast check is needed.
		target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
		target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'ivUserImage'", ImageView.class);
		target.llChangePsd = Utils.findRequiredViewAsType(source, R.id.ll_change_psd, "field 'llChangePsd'", LinearLayout.class);
		target.llHelpCenter = Utils.findRequiredViewAsType(source, R.id.ll_help_center, "field 'llHelpCenter'", LinearLayout.class);
		target.txUserInfo = Utils.findRequiredViewAsType(source, R.id.tx_user_info, "field 'txUserInfo'", TextView.class);
		target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		UserCenterFragment target = this.target;
		// Releasing twice throws, so each bind must be matched by exactly one unbind.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.llMyCollection = null;
		target.llSystemSetting = null;
		target.tvUserName = null;
		target.viewLine = null;
		target.ivUserImage = null;
		target.llChangePsd = null;
		target.llHelpCenter = null;
		target.txUserInfo = null;
		target.llUserInfo = null;
	}
}
