// Stand-in for the Alibaba Baichuan trade SDK's AlibcTrade (not served): opens nothing and answers unpaid.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.page.AlibcPage;

import java.util.Map;

public class AlibcTrade {

    private static final int CODE_UNAVAILABLE = -1;

    public static void show(Activity activity, AlibcPage page, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                            Map<String, String> exParams, AlibcTradeCallback callback) {
        // Always fails with code -1, whereas the SDK's show opens the page.
        callback.onFailure(CODE_UNAVAILABLE, "trade service not available");
    }
}
