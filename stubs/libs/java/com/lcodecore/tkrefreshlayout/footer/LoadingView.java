// Stand-in for LoadingView of the tkrefreshlayout library (not served): a plain spinning progress bar.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
    }
}
