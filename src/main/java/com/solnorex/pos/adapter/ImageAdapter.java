package com.solnorex.pos.adapter;

import android.content.Context;

import com.solnorex.pos.util.ImageUtil;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages of the customer display: one image, loaded from its address, per page.
 */
public class ImageAdapter extends BannerImageAdapter<String> {
    private final Context context;

    public ImageAdapter(Context context, List<String> urls) {
        super(urls);
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        ImageUtil.setimg(context, url, holder.imageView, 0);
    }
}
