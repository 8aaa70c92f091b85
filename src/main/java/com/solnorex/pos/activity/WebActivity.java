package com.solnorex.pos.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.util.ActivityCollectorUtil;
import com.solnorex.pos.util.NetUtil;
import com.solnorex.pos.util.ToastUtil;

/**
 * Route path for navigating to this page through ARouter.
 */
@Route(path = "/web/WebActivity")
public class WebActivity extends AppCompatActivity {


    @BindView(R.id.x5webView)
    WebView x5webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        ButterKnife.bind(this);

        // With no network, this shows a toast and returns. The web view stays blank, and nothing
        // here loads it later.
        if (!NetUtil.isNetworkAvailable(WebActivity.this)) {
            ToastUtil.show(WebActivity.this, "没有网络");
            return;
        }

        x5webView.loadUrl(Constants.ADMINURL+"/honest-face-device-web-v3/");


    }


    @Override
    protected void onDestroy() {

        // Removed from ActivityCollectorUtil before the activity is destroyed.
        ActivityCollectorUtil.removeActivity(this);
        super.onDestroy();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
