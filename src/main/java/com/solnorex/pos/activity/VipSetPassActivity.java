/*
 * Password setup screen. It fills the phone field from the "phone" intent extra and starts both
 * password fields masked. Each eye icon switches its own field between masked and visible text and
 * swaps the icon to match.
 */
package com.solnorex.pos.activity;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity1;

public class VipSetPassActivity extends BaseActivity1 {
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.sendTxt)
    TextView sendTxt;
    @BindView(R.id.passEt1)
    EditText passEt1;
    @BindView(R.id.passImg1)
    ImageView passImg1;
    @BindView(R.id.passEt2)
    EditText passEt2;
    @BindView(R.id.passImg2)
    ImageView passImg2;
    @BindView(R.id.okBt)
    Button okBt;

    @Override
    protected int getRootView() {
        return R.layout.activity_vip_set_pass;
    }

    @Override
    protected void initView() {
        titleTxt.setText("密码设置");
        // A missing extra gives null, which TextView shows as empty text.
        phoneEt.setText(getIntent().getStringExtra("phone"));

        // The text class plus the password variation: both fields start masked.
        passEt1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passEt2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @OnClick({R.id.sendTxt, R.id.passImg1, R.id.passImg2, R.id.okBt})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.passImg1:
                // Any type other than the visible-password variation alone counts as masked, so
                // the first tap always reveals. The icon is swapped together with the type.
                if (passEt1.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    passEt1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passImg1.setImageResource(R.drawable.ic_display_pass);
                } else {
                    // The visible variation is set without the text class bit, which is exactly
                    // the value the check above compares against, so the next tap masks the field
                    // again.
                    passEt1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passImg1.setImageResource(R.drawable.ic_hide_pass);
                }
                break;
            case R.id.passImg2:
                // The second field toggles the same way, independently of the first.
                if (passEt2.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    passEt2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passImg2.setImageResource(R.drawable.ic_display_pass);
                } else {
                    passEt2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passImg2.setImageResource(R.drawable.ic_hide_pass);
                }
                break;
        }
    }


}
