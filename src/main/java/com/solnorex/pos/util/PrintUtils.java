package com.solnorex.pos.util;

import com.solnorex.pos.comn.SerialPortManager;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Prints on the serial receipt printer (the port SerialPortManager has open): ESC/POS command
 * constants, text in GBK, and column layouts for a 58 mm line of 32 columns, where a Chinese
 * character takes two columns (its two GBK bytes). A "\n" at the end of a right-hand text is
 * kept and not counted.
 */
public class PrintUtils {
    private static final Charset CHARSET = Charset.forName("GBK");
    private static final int LINE_WIDTH = 32;
    /** Column where the middle text of three columns starts. */
    private static final int MIDDLE_COLUMN = 18;

    public static final byte[] RESET = {0x1B, 0x40};
    public static final byte[] ALIGN_LEFT = {0x1B, 0x61, 0x00};
    public static final byte[] ALIGN_CENTER = {0x1B, 0x61, 0x01};
    public static final byte[] BOLD = {0x1B, 0x45, 0x01};
    public static final byte[] BOLD_CANCEL = {0x1B, 0x45, 0x00};
    public static final byte[] NORMAL = {0x1D, 0x21, 0x00};
    public static final byte[] DOUBLE_HEIGHT_WIDTH = {0x1D, 0x21, 0x11};
    public static final byte[] LINE_SPACING_DEFAULT = {0x1B, 0x32};

    public static void selectCommand(byte[] command) {
        printby(command);
    }

    public static void printText(String text) {
        printby(text.getBytes(CHARSET));
    }

    /** Writes raw bytes; a failure (no port open) is logged and the receipt goes on. */
    public static void printby(byte[] bytes) {
        try {
            SerialPortManager.instance().sendData(bytes);
        } catch (IOException e) {
            LogUtils.e("打印失败：" + e.getMessage());
        }
    }

    /** left at the line's start, right ending at its end. */
    public static String printTwoData(String left, String right) {
        return left + gap(LINE_WIDTH - width(left) - width(right)) + right;
    }

    /** left at the start, middle from MIDDLE_COLUMN, right ending at the line's end. */
    public static String printThreeData(String left, String middle, String right) {
        String head = left + gap(MIDDLE_COLUMN - width(left)) + middle;
        return head + gap(LINE_WIDTH - width(head) - width(right)) + right;
    }

    /** As printThreeData; a left text too wide for its column takes a line of its own. */
    public static String printThreeData1(String left, String middle, String right) {
        if (width(left) >= MIDDLE_COLUMN) {
            return left + "\n" + printThreeData("", middle, right);
        }
        return printThreeData(left, middle, right);
    }

    /** text preceded by the spaces that centre it on the line. */
    public static String printCenterData(String text) {
        return spaces((LINE_WIDTH - width(text)) / 2) + text;
    }

    private static int width(String text) {
        return text.replace("\n", "").getBytes(CHARSET).length;
    }

    /** The padding between two texts: n spaces, at least one. */
    private static String gap(int n) {
        return spaces(Math.max(1, n));
    }

    private static String spaces(int n) {
        char[] blanks = new char[Math.max(0, n)];
        Arrays.fill(blanks, ' ');
        return new String(blanks);
    }
}
