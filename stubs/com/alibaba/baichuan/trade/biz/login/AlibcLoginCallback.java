// Stand-in for the shopping SDK (a trade, billing and sign-in service, not rebuilt here): the outcome of a sign-in call.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int code);

    void onFailure(int code, String msg);
}
