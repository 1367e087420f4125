// Stand-in for the Alibaba Baichuan trade SDK's AlibcPage (not served).
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage {

    public AlibcPage(String url) {
    }
}
