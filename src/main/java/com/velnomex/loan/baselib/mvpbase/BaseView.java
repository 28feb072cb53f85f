/*
 * Loading-dialog contract; BaseActivity implements it, and BaseFragment forwards it to its
 * activity.
 */
package com.velnomex.loan.baselib.mvpbase;

public interface BaseView {
    void showLoadingDialog(String msg);

    void dismissLoadingDialog();
}
