// Stand-in for IBoxingCallback of the boxing image picker (not served).
package com.bilibili.boxing.loader;

public interface IBoxingCallback {

    void onSuccess();

    void onFail(Throwable t);
}
