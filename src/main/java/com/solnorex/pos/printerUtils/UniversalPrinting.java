package com.solnorex.pos.printerUtils;

import com.solnorex.pos.comn.SerialPortManager;

import java.util.List;

public class UniversalPrinting {
    // portType: 1 = network, 2 = serial port, 3 = USB
    public static void print(final int portType, final List<byte[]> list, final String ip, final int netport, final String path, final String baudRate) {
        // Network printing runs on its own thread, so this returns before the data is sent.
        // Nothing is sent if Open fails. NetPrinter keeps one socket, so one job uses it at a time.
        if (portType == 1) {
            Runnable netRunnable = new Runnable() {
                @Override
                public void run() {
                    synchronized (NetPrinter.class) {
                        if (NetPrinter.Open(ip, netport)) {
                            for (int i = 0; i < list.size(); i++) {
                                NetPrinter.print(list.get(i));
                            }
                            NetPrinter.Close();
                        }
                    }
                }
            };
            new Thread(netRunnable).start();
        } else if (portType == 3) {
            // Without a USB connection, the list is not written; only getInstance is called.
            if (null != USBPrinter.mUsbDeviceConnection){
                for (int i = 0; i < list.size(); i++) {
                    USBPrinter.write(list.get(i));
                }
            }else {
                USBPrinter.getInstance();
            }
        }else if (portType == 2) {
            // The serial port is opened, written and closed on the caller's thread. A failed chunk
            // is printed and the rest are still sent.
            Serial_Printer.initDevice(path, baudRate);
            for (int i = 0; i < list.size(); i++) {
                try {
                    SerialPortManager.instance().sendData(list.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Serial_Printer.close();
        }
    }
}
