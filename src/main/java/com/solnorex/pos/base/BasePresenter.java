package com.solnorex.pos.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the presenters that report to a view of type V; their requests are kept in disposables.
 */
public class BasePresenter<V extends IBaseView> {
    protected CompositeDisposable disposables = new CompositeDisposable();
}
