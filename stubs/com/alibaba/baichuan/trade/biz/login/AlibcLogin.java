// Stand-in for the shopping SDK (a trade, billing and sign-in service, not rebuilt here): signed out
// until a test puts a Session in place; there is no sign-in service to show.
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    public Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(AlibcLoginCallback callback) {
        callback.onFailure(-1, "no sign-in service here");
    }

    public void logout(AlibcLoginCallback callback) {
        session = null;
        callback.onSuccess(0);
    }
}
