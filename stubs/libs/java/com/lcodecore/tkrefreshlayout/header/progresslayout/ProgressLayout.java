// Stand-in for ProgressLayout of the tkrefreshlayout library (not served): a plain spinning progress bar.
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ProgressBar;

public class ProgressLayout extends ProgressBar {

    public ProgressLayout(Context context) {
        super(context);
    }

    /** Spins in the first of the colours. */
    public void setColorSchemeResources(int... colorResIds) {
        Drawable drawable = getIndeterminateDrawable();
        if (colorResIds.length > 0 && drawable != null) {
            drawable.mutate().setColorFilter(ContextCompat.getColor(getContext(), colorResIds[0]), PorterDuff.Mode.SRC_IN);
        }
    }
}
