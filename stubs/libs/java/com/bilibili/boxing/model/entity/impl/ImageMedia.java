// Stand-in for ImageMedia of the boxing image picker (not served).
package com.bilibili.boxing.model.entity.impl;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.ImageCompressor;

import java.io.File;

public class ImageMedia extends BaseMedia {

    private String compressPath;

    public ImageMedia(String path) {
        super(path);
    }

    /** Writes a smaller JPEG copy; true when it was written. */
    public boolean compress(ImageCompressor compressor) {
        File out = compressor.compress(new File(path));
        if (out == null) {
            return false;
        }
        compressPath = out.getAbsolutePath();
        return true;
    }

    /** The smaller copy's path, or the picture's own path when no copy was written. */
    public String getCompressPath() {
        return compressPath != null ? compressPath : path;
    }
}
