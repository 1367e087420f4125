// Stand-in for BaseMedia of the boxing image picker (not served).
package com.bilibili.boxing.model.entity;

public abstract class BaseMedia {

    protected final String path;

    protected BaseMedia(String path) {
        this.path = path;
    }
}
