/*
 * A price entry dialog that builds its text in a StringBuilder from hardware keys rather than
 * letting the EditText edit itself. dispatchKeyEvent maps digit and period keys through key(),
 * appends them to mResult and copies mResult into priceEt. Enter submits and clears, Delete
 * removes the last character, and every key except Back is consumed. A TextWatcher handles a dot
 * that appears in the field while mResult has none, and the confirm and cancel buttons either
 * submit or just dismiss.
 */
package com.solnorex.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnorex.pos.R;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.StringUtil;

public class AddCodeFreeGoodsDialog extends Dialog {
    /**
     * Holds the typed price; priceEt is rewritten from it after each change, so the two stay
     * equal.
     */
    StringBuilder mResult;
    private OnSelectedListener listener;
    @BindView(R.id.priceEt)
    EditText priceEt;
    Context context;

    public AddCodeFreeGoodsDialog(Context context, OnSelectedListener listener) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_code_free_goods);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        mResult = new StringBuilder();

        priceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.v("beforeTextChanged       " + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.v("onTextChanged       " + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.v("afterTextChanged       " + s.toString());

                // Runs when priceEt shows a dot that mResult lacks, and appends '.' so mResult
                // matches. The setText below fires this watcher again, but mResult now has a dot,
                // so the second pass does nothing.
                if(StringUtil.countStr(mResult.toString(),".")==0 && StringUtil.countStr(priceEt.getText().toString(),".")>0){
                    // key(KEYCODE_PERIOD) always returns '.', so the check below always passes.
                    char dot = key(KeyEvent.KEYCODE_PERIOD);
                    if(dot!='\0'){
                        mResult.append(dot);
                        priceEt.setText(mResult.toString());
                        // Moves the cursor to the end so the shown text and the cursor match what
                        // was typed.
                        priceEt.setSelection(mResult.toString().length());
                    }

                }


            }
        });

    }


    @OnClick({R.id.confirm, R.id.quxiaoTxt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only confirm submits and resets; the cancel id has no case and falls through to
            // dismiss, which leaves the text and mResult unchanged.
            case R.id.confirm:
                listener.getData(priceEt.getText().toString());
                priceEt.setText("");
                mResult.delete(0,mResult.length());
                break;
        }
        dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acting on ACTION_DOWN alone keeps each key from being handled twice. Example: keys 1, 2,
        // PERIOD and 5 give mResult "12.5", which priceEt then shows.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {//只获取按下的动作
            LogUtils.v("" + event.getKeyCode());
            char key = key(event.getKeyCode());
            // Each mapped key is appended as it comes, with no look at the existing text; for
            // example, PERIOD pressed twice gives "..".
            if (key != '\0') {//限制输入内容
                mResult.append(key);
                priceEt.setText(mResult.toString());
                priceEt.setSelection(mResult.toString().length());
            }

            // Enter submits whatever priceEt shows, then clears both the builder and the field
            // before dismissing, so a reopened dialog starts empty.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {

                listener.getData(priceEt.getText().toString());
                mResult.delete(0,mResult.length());
                priceEt.setText("");
                dismiss();
            }else if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {//删除操作
                // The guard makes Delete on empty text do nothing; otherwise delete(-1, 0) would
                // throw.
                if(mResult.toString().length()>0){
                    mResult.delete(mResult.length()-1,mResult.length());
                    priceEt.setText(mResult.toString());
                    priceEt.setSelection(mResult.toString().length());
                }

            }
        }
        // Back goes to the system so the dialog can still be closed. Every other key, mapped or
        // not, is consumed by returning true, so priceEt never edits itself from keys.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { //返回键交给系统处理
            return super.dispatchKeyEvent(event);
        }
        //处理事件
        return true;
    }

    public interface OnSelectedListener {
        void getData(String str);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Maps main-row and numpad digit keys to the same character through case fall-through, period
     * to '.', and any other code to '\0', which callers treat as no input. Example:
     * KEYCODE_NUMPAD_7 and KEYCODE_7 both give '7'.
     */
    public char key(int code) {
        switch (code) {
            case KeyEvent.KEYCODE_PERIOD:
                return '.';
            case KeyEvent.KEYCODE_0:

            case KeyEvent.KEYCODE_NUMPAD_0:
                return '0';
            case KeyEvent.KEYCODE_1:

            case KeyEvent.KEYCODE_NUMPAD_1:
                return '1';
            case KeyEvent.KEYCODE_2:

            case KeyEvent.KEYCODE_NUMPAD_2:
                return '2';
            case KeyEvent.KEYCODE_3:

            case KeyEvent.KEYCODE_NUMPAD_3:
                return '3';
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_NUMPAD_4:
                return '4';
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_NUMPAD_5:
                return '5';
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_NUMPAD_6:
                return '6';
            case KeyEvent.KEYCODE_7:

            case KeyEvent.KEYCODE_NUMPAD_7:
                return '7';
            case KeyEvent.KEYCODE_8:

            case KeyEvent.KEYCODE_NUMPAD_8:
                return '8';
            case KeyEvent.KEYCODE_9:

            case KeyEvent.KEYCODE_NUMPAD_9:
                return '9';

            default:
                return '\0';
        }

    }
}
