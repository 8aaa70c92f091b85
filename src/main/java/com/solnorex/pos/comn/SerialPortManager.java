package com.solnorex.pos.comn;

import android.serialport.SerialPort;

import com.solnorex.pos.comn.message.LogManager;
import com.solnorex.pos.comn.message.SendMessage;
import com.solnorex.pos.util.ByteUtil;
import com.solnorex.pos.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The one open serial port: open(Device) opens it and starts a SerialReadThread on its input,
 * sendData writes to its output (what PrintUtils prints goes here), close() ends both.
 */
public class SerialPortManager {
    private static final SerialPortManager INSTANCE = new SerialPortManager();

    private SerialPort mSerialPort;
    private OutputStream mOutputStream;
    private SerialReadThread mReadThread;

    public static SerialPortManager instance() {
        return INSTANCE;
    }

    /** Opens the device at its baud rate; returns the port, or null when it cannot be opened. */
    public SerialPort open(Device device) {
        try {
            mSerialPort = new SerialPort(new File(device.getPath()), Integer.parseInt(device.getBaudrate()), 0);
            mOutputStream = mSerialPort.getOutputStream();
            mReadThread = new SerialReadThread(mSerialPort.getInputStream());
            mReadThread.start();
            return mSerialPort;
        } catch (Exception e) {
            LogUtils.e("打开串口失败：" + device.getPath() + " " + e);
            return null;
        }
    }

    /** Writes the bytes to the open port; throws when no port is open. */
    public void sendData(byte[] data) throws IOException {
        if (mOutputStream == null) {
            throw new IOException("串口未打开");
        }
        mOutputStream.write(data);
        LogManager.instance().post(new SendMessage(ByteUtil.bytes2HexStr(data, 0, data.length)));
    }

    public void close() {
        if (mReadThread != null) {
            mReadThread.close();
            mReadThread = null;
        }
        if (mSerialPort != null) {
            mSerialPort.close();
            mSerialPort = null;
        }
        mOutputStream = null;
    }
}
