package com.solnorex.pos.diyview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An input field whose cursor always stays after its last character, so what is typed is added
 * at the end.
 */
public class LastInputEditText extends EditText {

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        int end = getText() == null ? 0 : getText().length();
        if (selStart != end || selEnd != end) {
            setSelection(end);
        }
    }
}
