/*
 * Network settings screen with three buttons. One opens the system Wi-Fi picker, one opens the
 * wireless settings, and one pings two hosts on a background thread, then shows each host's ip and
 * result in pingTxt. Fast repeat clicks on the same button are dropped.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnorex.pos.DB.Model.PingNetEntity;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.util.ClickUtils;
import com.solnorex.pos.util.PingNet;

public class SetNetworkActivity extends BaseActivity {
    @BindView(R.id.pingTxt)
    TextView pingTxt;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("设置网络");
        // Each entity holds a host, two numeric arguments and a buffer. PingNet.ping takes them
        // and returns the updated entities.
        pingNetEntity1 = new PingNetEntity("www.baidu.com", 1, 5, new StringBuffer());
        pingNetEntity2 = new PingNetEntity("www.vendor.example", 1, 5, new StringBuffer());
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_setnetwork;
    }

    /**
     * Replaced by the entities that PingNet.ping returns, and read on the UI thread to build the
     * result text.
     */
    PingNetEntity pingNetEntity1, pingNetEntity2;

    @OnClick({R.id.wifiBt, R.id.gBt, R.id.pingBt})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId())) {

        } else {

            switch (view.getId()) {
                case R.id.wifiBt:
                    // Any exception from startActivity, for example when no activity handles the
                    // action, is caught and ignored.
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    break;
                case R.id.gBt:
                    try {
                        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    } catch (Exception e) {

                    }
                    break;
                case R.id.pingBt:
                    ping();
                    break;
            }
        }
    }

    void ping() {
        // Pinging blocks, so it runs on a new thread. Only the setText call is posted back to the
        // UI thread.
        new Thread() {
            @Override
            public void run() {
                // The two pings run one after the other, so the text appears only after both have
                // finished.
                pingNetEntity1 = PingNet.ping(pingNetEntity1);
                pingNetEntity2 = PingNet.ping(pingNetEntity2);
                SetNetworkActivity.this.runOnUiThread(() -> {
                    pingTxt.setText(pingNetEntity1.getIp() + "        " + pingNetEntity1.isResult() + "\n" + pingNetEntity2.getIp() + "        " + pingNetEntity2.isResult());
                });

                super.run();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
