/*
 * An empty FileProvider subclass; all of its behavior is inherited from FileProvider.
 */
package com.dradarix.fuquan.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
