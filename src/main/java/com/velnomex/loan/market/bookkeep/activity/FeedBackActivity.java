/*
 * Feedback screen whose submit button shows a loading dialog and subscribes to
 * RxCountDown.countdown(1). When that stream ends, by completion or by error, it dismisses the
 * dialog, shows a thanks toast and closes the screen.
 */
package com.velnomex.loan.market.bookkeep.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnomex.loan.baselib.mvpbase.BaseActivity;
import com.velnomex.loan.baselib.mvpbase.BasePresenter;
import com.velnomex.loan.baselib.utils.RxCountDown;
import com.velnomex.loan.baselib.utils.ToastUtils;
import com.velnomex.loan.market.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FeedBackActivity extends BaseActivity{
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        initToolBar(true,"意见反馈");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog("");
                RxCountDown.countdown(1).subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the activity's addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        ToastUtils.showShortToast("感谢您的反馈");
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                        ToastUtils.showShortToast("感谢您的反馈");
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
