// Stand-in for the Alibaba Baichuan trade SDK's AlibcTaokeParams (not served).
package com.alibaba.baichuan.android.trade.model;

public class AlibcTaokeParams {

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }
}
