// Stand-in for the shopping SDK (a trade, billing and sign-in service, not rebuilt here): the signed-in user.
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String avatarUrl;
    public String openId;
}
