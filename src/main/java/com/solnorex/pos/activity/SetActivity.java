/*
 * Settings menu with two buttons, both sent to onViewClicked. Clicks that ClickUtils reports as a
 * fast repeat on the same id are dropped. Only setprintBt starts another screen,
 * SetPrinterActivity.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnorex.pos.R;
import com.solnorex.pos.util.ClickUtils;

public class SetActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Binding has to come after setContentView, because the buttons must already be inflated.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.setprintBt, R.id.codesetBt})
    public void onViewClicked(View view) {
        // Checks by view id, so a quick repeat on the same button is skipped.
        if (ClickUtils.isFastDoubleClick(view.getId())) {

        } else {
            if (view.getId() == R.id.setprintBt) {
                startActivity(new Intent(this, SetPrinterActivity.class));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
}
