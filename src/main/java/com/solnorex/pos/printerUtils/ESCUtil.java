package com.solnorex.pos.printerUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * ESC/POS command bytes for the network and USB receipt printers.
 */
public class ESCUtil {
    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;

    /** ESC @: back to the printer's defaults. */
    public static byte[] init_printer() {
        return new byte[]{ESC, 0x40};
    }

    public static byte[] alignLeft() {
        return new byte[]{ESC, 0x61, 0};
    }

    public static byte[] alignCenter() {
        return new byte[]{ESC, 0x61, 1};
    }

    /** GS !: characters times as wide and high (2 or 3); 0 and 1 give the normal size. */
    public static byte[] fontSizeSetBig(int times) {
        int n = Math.max(0, times - 1);
        return new byte[]{GS, 0x21, (byte) (n << 4 | n)};
    }

    /** Line feed. */
    public static byte[] CMD_Enter() {
        return new byte[]{0x0A};
    }

    /** ESC d: prints and feeds n lines. */
    public static byte[] CMD_much_Enter(int n) {
        return new byte[]{ESC, 0x64, (byte) n};
    }

    /** GS V 1: feeds nothing and cuts the paper, leaving one point uncut. */
    public static byte[] cutter() {
        return new byte[]{GS, 0x56, 1};
    }

    /** ESC p: a pulse on drawer pin 2 opens the cash drawer. */
    public static byte[] open_money() {
        return new byte[]{ESC, 0x70, 0, 0x3C, (byte) 0xFF};
    }

    /** ESC $: the next text starts nL + nH * 256 dots from the line's start. */
    public static byte[] setAbsolutePrintPosition(int nL, int nH) {
        return new byte[]{ESC, 0x24, (byte) nL, (byte) nH};
    }

    /** ESC c 3: the paper sensors that signal paper out (bit mask n). */
    public static byte[] selectPrintTransducerOutPutPageOutSignal(int n) {
        return new byte[]{ESC, 0x63, 0x33, (byte) n};
    }

    /**
     * GS ( k: the printer draws the QR code of data itself, with modules of moduleSize dots and
     * error correction level errorLevel (0 L, 1 M, 2 Q, 3 H).
     */
    public static byte[] getPrintQRCode(String data, int moduleSize, int errorLevel) {
        byte[] text = data.getBytes(StandardCharsets.UTF_8);
        int length = text.length + 3;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{GS, 0x28, 0x6B, 3, 0, 0x31, 0x43, (byte) moduleSize}, 0, 8);
        out.write(new byte[]{GS, 0x28, 0x6B, 3, 0, 0x31, 0x45, (byte) (0x30 + errorLevel)}, 0, 8);
        out.write(new byte[]{GS, 0x28, 0x6B, (byte) length, (byte) (length >> 8), 0x31, 0x50, 0x30}, 0, 8);
        out.write(text, 0, text.length);
        out.write(new byte[]{GS, 0x28, 0x6B, 3, 0, 0x31, 0x51, 0x30}, 0, 8);
        return out.toByteArray();
    }

    /**
     * GS v 0: the QR code of data drawn here as a size x size dot raster image, for printers that
     * cannot draw QR codes; empty when data cannot be encoded.
     */
    public static byte[] getPrintQRCode2(String data, int size) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException | IllegalArgumentException e) {
            return new byte[0];
        }
        int rowBytes = (matrix.getWidth() + 7) / 8;
        int height = matrix.getHeight();
        byte[] image = new byte[8 + rowBytes * height];
        byte[] head = {GS, 0x76, 0x30, 0, (byte) rowBytes, (byte) (rowBytes >> 8), (byte) height, (byte) (height >> 8)};
        System.arraycopy(head, 0, image, 0, 8);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    image[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return image;
    }
}
