package com.solnorex.pos.Helper;

import android.os.Handler;
import android.os.Message;


public class MessageShowHelper {
    /**
     * Takes a pooled Message bound to the handler and queues it. handler must not be null, or
     * sendToTarget throws.
     */
    public static void sendToHandler(Handler handler,int messageWhat, Object messageObject){

        Message msg = Message.obtain(handler);

        msg.what = messageWhat;

        msg.obj = messageObject;

        msg.sendToTarget();

    }

}
