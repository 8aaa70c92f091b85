/*
 * Sends raw bytes to a network printer over one TCP socket kept in static state. Open connects,
 * closing any earlier socket first, and records the result in IFOpen. print writes a byte array to
 * that socket's output stream, and Close releases it and clears the reference. Both print and
 * Close use socket directly, so a successful Open must come first.
 */
package com.solnorex.pos.printerUtils;

import android.annotation.SuppressLint;

import com.solnorex.pos.util.LogUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

@SuppressLint("NewApi")
public class NetPrinter {

	public static Socket socket;
	public static boolean IFOpen=false;
	public static int Net_ReceiveTimeout = 1500;
	public static int Net_SendTimeout = 1000;
	public static int POS_OPEN_NETPORT = 9100;

	public static boolean Open(String ip, int port) {
		if (socket == null) {

			try {

				InetSocketAddress sa = new InetSocketAddress(ip, port);
				socket = new Socket();
				socket.connect(sa);
				// Limits blocking reads to Net_ReceiveTimeout milliseconds (1500 by default); the
				// connect call above waits without a timeout.
				socket.setSoTimeout(Net_ReceiveTimeout);
				IFOpen = true;
				LogUtils.v("连接成功");
			} catch (Exception e) {
				LogUtils.v("连接不成功"+e.toString());
				e.printStackTrace();
				IFOpen = false;
			}

		}else {

			try {
				socket.close();			
				InetSocketAddress sa = new InetSocketAddress(ip, port);
				socket = new Socket();
				socket.connect(sa);
				socket.setSoTimeout(Net_ReceiveTimeout);
				IFOpen = true;
			} catch (Exception e) {
				e.printStackTrace();
				IFOpen = false;
			}

		}

		return IFOpen;
	}

	public static void Close() {
		try {
			socket.close();
			socket = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void print(byte[] printText) {
		try {
			OutputStream sout = socket.getOutputStream();
			sout.write(printText);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
}
