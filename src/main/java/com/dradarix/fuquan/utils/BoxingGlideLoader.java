/*
 * Lets the Boxing media picker show thumbnails by loading each absolute file path through Glide,
 * center-cropped and sized to the width and height the picker passes.
 */
package com.dradarix.fuquan.utils;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads the picker's images from their file paths through Glide.
 */
public class BoxingGlideLoader implements IBoxingMediaLoader {

    @Override
    public void displayThumbnail(@NonNull ImageView img, @NonNull String absPath, int width, int height) {
        Glide.with(img.getContext())
                .load(absPath)
                .apply(new RequestOptions().centerCrop().override(width, height))
                .into(img);
    }
}
