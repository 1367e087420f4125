// Stand-in for the Alibaba Baichuan trade SDK's TradeResult (not served).
package com.alibaba.baichuan.android.trade.model;

public class TradeResult {

    public ResultType resultType;
}
