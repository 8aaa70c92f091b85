package com.solnorex.pos.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.solnorex.pos.util.PresentationUtil;
import com.solnorex.pos.util.ToastUtil;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

/**
 * Base of the screens with the common title bar (layout/include_title): the layout comes from
 * getRootView(), onCreate binds the screen's views with ButterKnife (the subclass's _ViewBinding,
 * or BaseActivity_ViewBinding for the title bar alone), and returnImg closes the screen unless a
 * subclass binds its own click. The title bar's search row (searchLinear with searchEt) stays
 * hidden unless a screen shows it. Replies from a background thread reach the screen's handler
 * through sendmessage; open_ad shows or takes away the customer display's adverts.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public TextView titleTxt;
    public TextView rightTxt;
    public ImageView rightImg;
    public LinearLayout returnImg;
    public LinearLayout searchLinear;
    public EditText searchEt;
    protected LoadingDialog loadingDialog;

    protected abstract int getRootView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootView());
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
    }

    public void showToast(String text) {
        ToastUtil.show(this, text);
    }

    /** Hands a reply text to the screen's handler as message what, under the key "value". */
    public void sendmessage(String value, int what, Handler handler) {
        Message msg = handler.obtainMessage(what);
        Bundle data = new Bundle();
        data.putString("value", value);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /** Shows (true) or takes away (false) the advert screen on the customer display. */
    public void open_ad(boolean show) {
        if (show) {
            PresentationUtil.showSearchPresentation(this);
        } else {
            PresentationUtil.dismissSearchPresentation(this);
        }
    }
}
