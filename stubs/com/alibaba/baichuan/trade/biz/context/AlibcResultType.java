// Stand-in for the shopping SDK (a trade, billing and sign-in service, not rebuilt here): what a page ended in.
package com.alibaba.baichuan.trade.biz.context;

public enum AlibcResultType {
    TYPECART, TYPEPAY
}
