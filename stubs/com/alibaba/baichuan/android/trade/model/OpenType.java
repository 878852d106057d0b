// Stand-in for the shopping SDK (a trade, billing and sign-in service, not rebuilt here): how a page opens.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    H5, Native, Auto
}
