/*
 * Shows an empty layout for one second, then closes with result code 1000 and an empty Intent, so
 * a caller using startActivityForResult gets a result after a fixed delay. onConfigurationChanged
 * only delegates to the superclass.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.solnorex.pos.R;

public class NullActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_null);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(1000, new Intent());
                finish();
            }
        }, 1000);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
