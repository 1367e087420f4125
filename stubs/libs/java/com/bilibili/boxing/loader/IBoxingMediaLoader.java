// Stand-in for IBoxingMediaLoader of the boxing image picker (not served).
package com.bilibili.boxing.loader;

import android.widget.ImageView;

public interface IBoxingMediaLoader {

    void displayThumbnail(ImageView img, String absPath, int width, int height);
}
