// Stand-in for the shopping SDK (a trade, billing and sign-in service, not rebuilt here): init succeeds
// at once and the global settings are not kept.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

public class AlibcTradeSDK {
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        callback.onSuccess();
    }

    public static void setSyncForTaoke(boolean sync) {
    }

    public static void setChannel(String type, String name) {
    }

    public static void setISVCode(String code) {
    }

    public static void setISVVersion(String version) {
    }

    public static void setTaokeParams(AlibcTaokeParams params) {
    }

    public static void destory() {
    }
}
