package com.solnorex.pos.base;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.solnorex.pos.util.ToastUtil;

/**
 * Base of the screens with the common title bar (layout/include_title): the layout comes from
 * getRootView(), the views are bound (the subclass's X_ViewBinding, which binds the title bar
 * through BaseActivity_ViewBinding) right after it is set, and returnImg closes
 * the screen unless a subclass binds its own click.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public TextView titleTxt;
    public TextView rightTxt;
    public ImageView rightImg;
    public LinearLayout returnImg;

    protected abstract int getRootView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootView());
        ButterKnife.bind(this);
    }

    public void showToast(String text) {
        ToastUtil.show(this, text);
    }
}
