package com.solnorex.pos.base;

/**
 * The callbacks every presenter's view has: a request failed with the given message; the view is
 * attached to or detached from its presenter.
 */
public interface IBaseView {
    void error(String msg);

    void attach();

    void detachView();
}
