/*
 * Presenter base that keeps its view and collects subscriptions, then disposes them all when the
 * screen calls detach.
 */
package com.velnomex.loan.baselib.mvpbase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BasePresenterImpl<V> implements BasePresenter {
    protected V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenterImpl(V view) {
        this.view = view;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread.
     */
    public <T> ObservableTransformer<T, T> toMainThread() {
        // Returns a new transformer on each call; used as upstream.compose(toMainThread()), so the
        // work runs on an io thread and onNext reaches the view on the main thread.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    @Override
    public void detach() {
        // Disposed, not cleared: anything added afterwards is disposed immediately.
        disposables.dispose();
    }
}
