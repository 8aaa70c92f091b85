package com.solnorex.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity1;

/**
 * Password setup screen. The phone field is prefilled from the "phone" extra.
 */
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
        phoneEt.setText(getIntent().getStringExtra("phone"));

        // 129 is the text class plus the password variation (0x01 | 0x80). Both fields start
        // masked.
        passEt1.setInputType(129);
        passEt2.setInputType(129);
    }

    @OnClick({R.id.sendTxt, R.id.passImg1, R.id.passImg2, R.id.okBt})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.passImg1:
                // Any type other than 144 counts as masked, so the first tap always reveals. 144
                // is the visible-password variation (0x90) alone, and the icon is swapped together
                // with the type.
                if (passEt1.getInputType() == 144) {
                    passEt1.setInputType(129);
                    passImg1.setImageResource(R.drawable.ic_display_pass);
                } else {
                    passEt1.setInputType(144);
                    passImg1.setImageResource(R.drawable.ic_hide_pass);
                }
                break;
            case R.id.passImg2:
                if (passEt2.getInputType() == 144) {
                    passEt2.setInputType(129);
                    passImg2.setImageResource(R.drawable.ic_display_pass);
                } else {
                    passEt2.setInputType(144);
                    passImg2.setImageResource(R.drawable.ic_hide_pass);
                }
                break;
        }
    }


}
