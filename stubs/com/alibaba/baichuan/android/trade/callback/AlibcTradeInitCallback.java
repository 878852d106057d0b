// Stand-in for the shopping SDK (a trade, billing and sign-in service, not rebuilt here): the outcome of init.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
