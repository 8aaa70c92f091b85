package com.solnorex.pos.DB.Model;

/**
 * The printer settings, kept as JSON in Constants.filePath + "print.txt" and held in Constants.
 * connect: 1 network printer (ip, netport), 2 serial printer, 3 USB printer; width is the paper
 * width in mm (58 or 80); print turns automatic receipts on; printer2 selects the external
 * printer (USB) instead of the built-in serial one.
 */
public class PrinterParametersModel {
    private boolean print;
    private boolean printer2;
    private int connect = 3;
    private String ip = "";
    private int netport;
    private int width = 80;

    public boolean isPrint() {
        return print;
    }

    public void setPrint(boolean print) {
        this.print = print;
    }

    public boolean isPrinter2() {
        return printer2;
    }

    public void setPrinter2(boolean printer2) {
        this.printer2 = printer2;
    }

    public int getConnect() {
        return connect;
    }

    public void setConnect(int connect) {
        this.connect = connect;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getNetport() {
        return netport;
    }

    public void setNetport(int netport) {
        this.netport = netport;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
