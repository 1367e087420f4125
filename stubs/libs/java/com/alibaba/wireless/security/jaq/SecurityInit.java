// Stand-in for the Alibaba security guard's SecurityInit (not served).
package com.alibaba.wireless.security.jaq;

import android.content.Context;

public class SecurityInit {

    public static int Initialize(Context context) throws JAQException {
        return 0;
    }
}
