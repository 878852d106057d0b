// Stand-in for the shopping SDK (a trade, billing and sign-in service, not rebuilt here): the affiliate parameters of a page.
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

public class AlibcTaokeParams {
    public String pid;
    public String subPid;
    public String adzoneid;
    public Map<String, String> extraParams;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSubPid(String subPid) {
        this.subPid = subPid;
    }

    public void setAdzoneid(String adzoneid) {
        this.adzoneid = adzoneid;
    }
}
