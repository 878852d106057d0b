/*
 * Exposes trade features to script pages as jsmethod_ calls. Each call reads its options from the
 * UZModuleContext and hands them to the shared BaichuanEvent kept in BcApplicationDelegate. The
 * resulting JSON goes back through the context's success callback, even when the event reports an
 * error. Settings flow from set_config or init into the delegate's static fields, then into the
 * event through its set_config. An optional in-page mode builds one pair of WebView clients per
 * module instance and registers them with the page's own WebView on the shared event.
 */
package cn.lorrevia;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Script-facing module. All state it sets lives in static fields of BcApplicationDelegate, so
 * every module instance shares one BaichuanEvent and one config.
 */
public class BaiChuan extends UZModule {
    /**
     * Created lazily by init_web_view and kept for this module instance's lifetime; handed to the
     * shared event so trade pages render in this module's WebView.
     */
    private WebChromeClient webChromeClient;
    private WebViewClient webViewClient;
    public BaiChuan(UZWebView webView) {
        super(webView);
    }

    /**
     * Builds the clients only while both are null, so repeated set_webview or set_config calls
     * reuse the same pair instead of installing new ones.
     */
    private void init_web_view(){
        if(webChromeClient == null && webViewClient == null){
            webChromeClient = new WebChromeClient(){};

            webViewClient = new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    boolean is_black = false;
                    // The list is read from the static field on each navigation, so a later
                    // set_webview or set_config changes matching without rebuilding the client; a
                    // null or empty list matches nothing.
                    if(BcApplicationDelegate.schemes_list != null && BcApplicationDelegate.schemes_list.length() >0){
                        for (int i=0;i<BcApplicationDelegate.schemes_list.length();i++){
                            try {
                                // Entries are expected to be strings: the cast throws
                                // ClassCastException otherwise, and only JSONException is caught
                                // here.
                                String key = (String) BcApplicationDelegate.schemes_list.get(i);
                                if(url.contains(key)){
                                    is_black = true;
                                    break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A matched URL returns false so the WebView loads it itself; any other URL is
                    // loaded explicitly into the same view, and true reports the navigation as
                    // handled.
                    if(is_black){
                        return false;
                    }else{
                        view.loadUrl(url);
                        return true;
                    }
                }
            };

            //给mWebView设置WebViewClient和WebChromeClient
            mWebView.setWebChromeClient(webChromeClient);
            // Installing these replaces whatever clients the page's WebView had, so its navigation
            // now goes through the override above.
            mWebView.setWebViewClient(webViewClient);
        }
    }

    /**
     * Replaces the scheme list outright, so a call without schemes sets it to null. The shared
     * event must already exist, since set_web_view is called on it without a null check.
     */
    public void jsmethod_set_webview(UZModuleContext uzModuleContext){
        BcApplicationDelegate.schemes_list = uzModuleContext.optJSONArray("schemes");
        init_web_view();
        BcApplicationDelegate.baichuanEvent.set_web_view(mWebView,webViewClient,webChromeClient);
        uzModuleContext.interrupt();
    }

    /**
     * Replies with code 0 whatever the configuration steps did; if init ran inside set_config,
     * this context also receives init's asynchronous result.
     */
    public void jsmethod_set_config(UZModuleContext uzModuleContext){
        set_config(uzModuleContext);

        //回调
        JSONObject object = new JSONObject();
        try {
            object.put("msg","设置成功");
            object.put("code",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uzModuleContext.success(object,false);

    }

    /**
     * Creates and initialises the shared event on first use, then copies options into the
     * delegate's statics. pid and taokeyAppkey are copied only when non-empty, and schemes only
     * when present. openType is always overwritten, defaulting to 1 when absent.
     */
    private void set_config(UZModuleContext uzModuleContext){
        //初始化
        if(BcApplicationDelegate.baichuanEvent == null){
            // jsmethod_init calls back into set_config after creating the event; by then the event
            // is non-null, so that nested call skips this branch and recursion stops after one
            // level.
            jsmethod_init(uzModuleContext);
        }

        if(!TextUtils.isEmpty( uzModuleContext.optString("pid")))
            BcApplicationDelegate.pid = uzModuleContext.optString("pid");
        BcApplicationDelegate.openType = uzModuleContext.optInt("openType",1);
        if(!TextUtils.isEmpty( uzModuleContext.optString("taokeyAppkey")))
            BcApplicationDelegate.taokeyAppkey = uzModuleContext.optString("taokeyAppkey");
        if(uzModuleContext.optJSONArray("schemes") != null)
            BcApplicationDelegate.schemes_list = uzModuleContext.optJSONArray("schemes");

        // A true webview option puts the shared event into in-page mode; the clients stay attached
        // until another set_web_view call replaces them.
        if(uzModuleContext.optBoolean("webview")){
            init_web_view();
            BcApplicationDelegate.baichuanEvent.set_web_view(mWebView,webViewClient,webChromeClient);
        }

        // Must follow the static writes above, because the event copies them only at this point.
        BcApplicationDelegate.baichuanEvent.set_config();
    }


    /**
     * Does nothing when the shared event already exists, so a second init sends no reply. On the
     * first call it creates the event, applies this call's options, then starts asynchronous SDK
     * initialisation. That initialisation reports both success and failure through success, with
     * code 0 or -1.
     */
    public void jsmethod_init(final UZModuleContext uzModuleContext){
        if(BcApplicationDelegate.baichuanEvent == null){
            BcApplicationDelegate.baichuanEvent = new BaichuanEvent(mContext);

            set_config(uzModuleContext);

            BcApplicationDelegate.baichuanEvent.init(new BaichuanEvent.BcCallback() {
                @Override
                public void success(JSONObject data) {
                    uzModuleContext.success(data,false);
                }

                @Override
                public void error(JSONObject data) {
                    uzModuleContext.success(data,false);
                }
            });
        }

    }

    public void jsmethod_start(final UZModuleContext uzModuleContext){

    }

    /**
     * Needs init or set_config to have run, since the shared event is used without a null check.
     * An openType of 0, the default, tells the event to use its configured type. As with every
     * page call, errors arrive through success and differ only by the code field.
     */
    public void jsmethod_showLogin(final UZModuleContext uzModuleContext){
        int curent_open_type = uzModuleContext.optInt("openType",0);

        BcApplicationDelegate.baichuanEvent.showLogin(curent_open_type,new BaichuanEvent.BcCallback() {
            @Override
            public void success(JSONObject data) {
                uzModuleContext.success(data,false);
            }

            @Override
            public void error(JSONObject data) {
                uzModuleContext.success(data,false);
            }
        });
    }

    public void jsmethod_getUserInfo(final UZModuleContext uzModuleContext){
        BcApplicationDelegate.baichuanEvent.getUserInfo(new BaichuanEvent.BcCallback() {
            @Override
            public void success(JSONObject data) {
                uzModuleContext.success(data,false);
            }

            @Override
            public void error(JSONObject data) {
                uzModuleContext.success(data,false);
            }
        });
    }


    public void jsmethod_logout(final UZModuleContext uzModuleContext){
        BcApplicationDelegate.baichuanEvent.logout(new BaichuanEvent.BcCallback() {
            @Override
            public void success(JSONObject data) {
                uzModuleContext.success(data,false);
            }

            @Override
            public void error(JSONObject data) {
                uzModuleContext.success(data,false);
            }
        });
    }


    public void jsmethod_showItemDetailPage(final UZModuleContext uzModuleContext){
        String itemid = uzModuleContext.optString("itemid");
        int curent_open_type = uzModuleContext.optInt("openType",0);

        BcApplicationDelegate.baichuanEvent.showItemDetailPage(itemid,curent_open_type,new BaichuanEvent.BcCallback() {
            @Override
            public void success(JSONObject data) {
                uzModuleContext.success(data,false);
            }

            @Override
            public void error(JSONObject data) {
                uzModuleContext.success(data,false);
            }
        });
    }


    public void jsmethod_showUrlPage(final UZModuleContext uzModuleContext){
        String url = uzModuleContext.optString("url");
        int curent_open_type = uzModuleContext.optInt("openType",0);

        BcApplicationDelegate.baichuanEvent.showUrlPage(url,curent_open_type,new BaichuanEvent.BcCallback() {
            @Override
            public void success(JSONObject data) {
                uzModuleContext.success(data,false);
            }

            @Override
            public void error(JSONObject data) {
                uzModuleContext.success(data,false);
            }
        });
    }


    public void jsmethod_showMyOrders(final UZModuleContext uzModuleContext){
        // A missing type reads as 0 and a missing all as false; both go unchanged into the SDK
        // orders page.
        int type = uzModuleContext.optInt("type");
        boolean all = uzModuleContext.optBoolean("all");
        int curent_open_type = uzModuleContext.optInt("openType",0);

        BcApplicationDelegate.baichuanEvent.showMyOrders(type,all,curent_open_type,new BaichuanEvent.BcCallback() {
            @Override
            public void success(JSONObject data) {
                uzModuleContext.success(data,false);
            }

            @Override
            public void error(JSONObject data) {
                uzModuleContext.success(data,false);
            }
        });
    }


    public void jsmethod_showShopPage(final UZModuleContext uzModuleContext){
        String shopid = uzModuleContext.optString("shopid");
        int curent_open_type = uzModuleContext.optInt("openType",0);

        BcApplicationDelegate.baichuanEvent.showShopPage(shopid,curent_open_type,new BaichuanEvent.BcCallback() {
            @Override
            public void success(JSONObject data) {
                uzModuleContext.success(data,false);
            }

            @Override
            public void error(JSONObject data) {
                uzModuleContext.success(data,false);
            }
        });
    }

    public void jsmethod_showMyCar(final UZModuleContext uzModuleContext){
        int curent_open_type = uzModuleContext.optInt("openType",0);
        BcApplicationDelegate.baichuanEvent.showMyCar(curent_open_type,new BaichuanEvent.BcCallback() {
            @Override
            public void success(JSONObject data) {
                uzModuleContext.success(data,false);
            }

            @Override
            public void error(JSONObject data) {
                uzModuleContext.success(data,false);
            }
        });
    }

    public void jsmethod_add2car(final UZModuleContext uzModuleContext){
        String itemid = uzModuleContext.optString("itemid");
        int curent_open_type = uzModuleContext.optInt("openType",0);
        BcApplicationDelegate.baichuanEvent.add2Cart(itemid,curent_open_type,new BaichuanEvent.BcCallback() {
            @Override
            public void success(JSONObject data) {
                uzModuleContext.success(data,false);
            }

            @Override
            public void error(JSONObject data) {
                uzModuleContext.success(data,false);
            }
        });
    }

    /**
     * Returns the url's cookies as name/value objects from the static BaichuanEvent.getCookies, so
     * it works before init and touches no shared state.
     */
    public void jsmethod_get_cookies(UZModuleContext moduleContext){
        String url = moduleContext.optString("url");
        JSONArray list = BaichuanEvent.getCookies(url);

        JSONObject object = new JSONObject();
        try {
            object.put("data",list);
            object.put("msg","获取成功");
            object.put("code",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(object,false);
    }


}
