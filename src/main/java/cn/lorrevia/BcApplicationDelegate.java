/*
 * Process-wide static state: the shared BaichuanEvent, plus the pid, appkey, open type and scheme
 * list it reads through set_config.
 */
package cn.lorrevia;

import com.uzmap.pkg.uzcore.uzmodule.ApplicationDelegate;

import org.json.JSONArray;

public class BcApplicationDelegate extends ApplicationDelegate {
    public static BaichuanEvent baichuanEvent = null;


    public static String pid ; //账号ID
    public static String taokeyAppkey; //appkey
    public static int openType;

    public static boolean webview = false;
    public static JSONArray schemes_list = null;

}
