// Stand-in for the shopping SDK (a trade, billing and sign-in service, not rebuilt here): a page kind and its arguments.
package com.alibaba.baichuan.android.trade.page;

import java.util.Arrays;

public abstract class AlibcBasePage {
    private final Object[] args;

    protected AlibcBasePage(Object... args) {
        this.args = args;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + Arrays.toString(args);
    }
}
