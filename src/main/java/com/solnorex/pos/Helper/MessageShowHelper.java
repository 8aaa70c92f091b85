package com.solnorex.pos.Helper;

import android.os.Handler;
import android.os.Message;


public class MessageShowHelper {
    /**
     * Takes a pooled Message bound to the handler and queues it. mhandler must not be null, or
     * sendToTarget throws.
     */
    public static void sendToHander(Handler mhandler,int messageWhat, Object messageObjec){

        Message msg = Message.obtain(mhandler);

        msg.what = messageWhat;

        msg.obj = messageObjec;

        msg.sendToTarget();

    }

}
