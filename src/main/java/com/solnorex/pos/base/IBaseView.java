package com.solnorex.pos.base;

/**
 * The callback every presenter's view has: a request failed with the given message.
 */
public interface IBaseView {
    void error(String msg);
}
