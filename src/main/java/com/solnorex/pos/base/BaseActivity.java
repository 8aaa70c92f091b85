package com.solnorex.pos.base;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.solnorex.pos.util.ToastUtil;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Base of the screens with the common title bar (layout/include_title): the layout comes from
 * getRootView(), the title bar views are bound by BaseActivity_ViewBinding, and returnImg closes
 * the screen unless a subclass binds its own click. The title bar's search row (searchLinear with
 * searchEt) stays hidden unless a screen shows it.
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
}
