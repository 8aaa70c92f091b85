/*
 * Opens and closes the serial port used for printing through the shared SerialPortManager, with
 * the open state kept in mOpened. initDevice lists the serial devices, builds a Device from the
 * path and baud rate, then toggles the port.
 */
package com.solnorex.pos.printerUtils;

import android.hardware.display.DisplayManager;
import android.serialport.SerialPortFinder;

import com.solnorex.pos.MyApplication;
import com.solnorex.pos.comn.Device;
import com.solnorex.pos.comn.SerialPortManager;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.ToastUtil;

public class Serial_Printer{
	public static boolean mOpened;
	public static Device mDevice;
	public static String[] mDevices ;

	DisplayManager mDisplayManager;

	public static void initDevice(String device, String baudrate) {
		SerialPortFinder serialPortFinder = new SerialPortFinder();
		Serial_Printer.mDevices = serialPortFinder.getAllDevicesPath() ;
		if (mDevices.length == 0) {
			mDevices = new String[]{"找不到串口设备"};
		}
		mDevice = new Device(device, baudrate);
		switchSerialPort();
	}

	public static void switchSerialPort() {
		// Toggles the port, so calling this while the port is open closes it rather than reopening
		// it.
		if (mOpened) {
			SerialPortManager.instance().close();
			mOpened = false;
		} else {
			mOpened = SerialPortManager.instance().open(mDevice) != null;
			if (mOpened) {
				LogUtils.v("打开串口成功");
			} else {
				ToastUtil.show(MyApplication.sInstance,"打开串口失败");
			}
		}
	}

	public static void close() {
		SerialPortManager.instance().close();
		mOpened = false;
	}
}
