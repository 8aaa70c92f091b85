package com.solnorex.pos.util;

import android.view.KeyEvent;

import java.util.function.Consumer;

/**
 * The customer's payment code as a code scanner (or the keyboard) types it into a screen: digits,
 * handed on when Enter ends them.
 */
public class ScannedCode {
    private final StringBuilder typed = new StringBuilder();
    private final Consumer<String> onCode;

    public ScannedCode(Consumer<String> onCode) {
        this.onCode = onCode;
    }

    /** Takes a key press other than Back (true); any other event is left to the screen (false). */
    public boolean take(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            String code = typed.toString();
            typed.setLength(0);
            onCode.accept(code);
        } else if (event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
            typed.append(event.getKeyCode() - KeyEvent.KEYCODE_0);
        }
        return true;
    }
}
