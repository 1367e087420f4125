// Stand-in for the Alibaba Baichuan trade SDK's AlibcShowParams (not served).
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    public AlibcShowParams(OpenType openType, boolean backWhenOpenFailed) {
    }
}
