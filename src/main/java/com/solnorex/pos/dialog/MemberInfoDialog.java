/*
 * Shows a member's details parsed from a JSON response string passed to the constructor. onCreate
 * binds the text views and fills each one by reading the "data" member of the response and then
 * one field inside it. The balance view is always cleared.
 */
package com.solnorex.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnorex.pos.R;
import com.solnorex.pos.util.JsonUtil;

public class MemberInfoDialog extends Dialog {
    @BindView(R.id.phoneTxt)
    TextView phoneTxt;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.numberTxt)
    TextView numberTxt;
    @BindView(R.id.balanceTxt)
    TextView balanceTxt;
    @BindView(R.id.integralTxt)
    TextView integralTxt;
    Context context;
    private OnSelectedListener listener;
    /**
     * Raw response text, read for a "data" member holding phone, name, number and integral.
     */
    private String value;

    public MemberInfoDialog(Context context, String value) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.value = value;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_memberinfo);

        //点击外部可以消失
        ButterKnife.bind(this);
        // Touching outside the dialog closes it.
        setCanceledOnTouchOutside(true);

        // The "data" member is extracted again for every field, so each line parses the response
        // on its own.
        phoneTxt.setText(JsonUtil.getjsonitem(JsonUtil.getjsonitem(value, "data"), "phone"));
        nameTxt.setText(JsonUtil.getjsonitem(JsonUtil.getjsonitem(value, "data"), "name"));
        numberTxt.setText(JsonUtil.getjsonitem(JsonUtil.getjsonitem(value, "data"), "number"));
        // Balance is blanked rather than read from the response.
        balanceTxt.setText("");
        integralTxt.setText(JsonUtil.getjsonitem(JsonUtil.getjsonitem(value, "data"), "integral"));
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        void getData(String Num);
    }
}
