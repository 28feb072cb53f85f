package com.velnomex.loan.baselib.mvpbase;

public interface BasePresenter {
    /**
     * Called when the screen is destroyed.
     */
    void detach();
}
