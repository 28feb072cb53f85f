/*
 * Wires SystemSettingActivity's annotated fields to views in its layout, in the ButterKnife
 * binding style. The constructor looks up each field by id in a root view, checks its type and
 * assigns it directly to the package-visible field. unbind reverses this by nulling every field
 * and dropping the target. An instance can be unbound only once.
 */
package com.velnomex.loan.market.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnomex.loan.market.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
	private SystemSettingActivity target;

	@UiThread
	public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
		// The one-argument form searches the whole window by using the decor view as the root.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SystemSettingActivity_ViewBinding(SystemSettingActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view has another type, and its
		// message names the field that failed.
		target.txAbout = Utils.findRequiredViewAsType(source, R.id.tx_about, "field 'txAbout'", TextView.class);
		target.llAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
		target.llMyCollection = Utils.findRequiredViewAsType(source, R.id.ll_my_collection, "field 'llMyCollection'", LinearLayout.class);
		target.llVersionUpdate = Utils.findRequiredViewAsType(source, R.id.ll_version_update, "field 'llVersionUpdate'", LinearLayout.class);
		target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
		target.llClearCache = Utils.findRequiredViewAsType(source, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
		target.btnLoginOut = Utils.findRequiredViewAsType(source, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SystemSettingActivity target = this.target;
		// A second unbind call finds target already null and throws, so each binding may be
		// released only once.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target before the fields is what lets a repeated call be detected.
		this.target = null;

		target.txAbout = null;
		target.llAbout = null;
		target.llMyCollection = null;
		target.llVersionUpdate = null;
		target.tvCacheSize = null;
		target.llClearCache = null;
		target.btnLoginOut = null;
	}
}
