/*
 * A single-method callback that EventSource calls from its background thread after the delay.
 */
package com.solnorex.pos.Helper;

public interface IEventListener {
    void onClickButton();
}
