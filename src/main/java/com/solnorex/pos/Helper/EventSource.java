/*
 * Runs a listener callback once, three seconds after eventHappened is called, on a new background
 * thread, while the caller returns at once and logs that it did not block.
 */
package com.solnorex.pos.Helper;

import android.util.Log;

public class EventSource {
    private IEventListener eventListener;

    public void setEventListener(IEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void eventHappened() throws Exception {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    // eventListener is read only when the delay ends, so setEventListener must
                    // have run by then; a null listener throws inside that thread.
                    eventListener.onClickButton();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        Log.i("EventSource", "eventHappened: 这里是异步回调，直接返回，不进行阻塞");
    }
}
