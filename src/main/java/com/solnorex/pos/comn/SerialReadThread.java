/*
 * A background thread that polls a serial input stream, turns each chunk of bytes it reads into a
 * hex string and posts it to LogManager as a RecvMessage. Start it after construction; close()
 * stops it by closing the stream and interrupting the thread.
 */
package com.solnorex.pos.comn;

import android.os.SystemClock;

import com.solnorex.pos.comn.message.LogManager;
import com.solnorex.pos.comn.message.RecvMessage;
import com.solnorex.pos.util.ByteUtil;
import com.solnorex.pos.util.LogUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SerialReadThread extends Thread {

    private static final String TAG = "SerialReadThread";
    private BufferedInputStream mInputStream;

    public SerialReadThread(InputStream inputStream) {
        mInputStream = new BufferedInputStream(inputStream);
    }

    @Override
    public void run() {
        int size;
        // At most 1024 bytes are read per call, so a longer burst arrives as several messages.
        byte[] buffer = new byte[1024];
        // Checks available() and sleeps 1 ms instead of blocking in read(), so the interrupt from
        // close() ends the loop; so does a failed read, which is logged.
        while (!currentThread().isInterrupted()) {
            try {
                if (mInputStream.available() > 0) {
                    size = mInputStream.read(buffer);
                    if (size > 0) {
                        // Only the first size bytes are valid; the rest of buffer holds data left
                        // over from earlier reads.
                        onDataReceive(buffer, size);
                    }
                } else SystemClock.sleep(1);
            } catch (IOException e) {
                LogUtils.e("读取串口失败：" + e);
                break;
            }
        }
    }

    /**
     * 处理接收的数据
     */
    private void onDataReceive(byte[] buffer, int size) {
        String data=ByteUtil.bytes2HexStr(buffer, 0, size);
        LogManager.instance().post(new RecvMessage(data));

    }

    /**
     * Closing can make a pending available() or read() throw, which also ends the loop; an
     * IOException from close is ignored, and the finally block interrupts the thread in either
     * case.
     */
    public void close(){
        try {
            mInputStream.close();
        }catch (IOException e){

        }finally {
            super.interrupt();
        }
    }
}
