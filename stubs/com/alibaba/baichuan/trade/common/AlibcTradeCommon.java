// Stand-in for the shopping SDK (a trade, billing and sign-in service, not rebuilt here): debug mode does nothing.
package com.alibaba.baichuan.trade.common;

public class AlibcTradeCommon {
    public static void turnOnDebug() {
    }
}
