/*
 * Drives the trade SDK for the module: SDK initialisation, login, logout and user info, and
 * opening item, URL, cart, order and shop pages. Every page call goes through show, which picks
 * the open mode and builds taoke parameters from pid and taokeyAppkey. show routes the SDK result
 * back as JSON through a BcCallback. Settings live in instance fields refreshed from
 * BcApplicationDelegate by set_config, and set_web_view makes show render inside a supplied
 * WebView. The context must be an Activity, because init and show cast it.
 */
package cn.lorrevia;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcAddCartPage;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.AlibcTradeCommon;
import com.uzmap.pkg.uzcore.UZCoreUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the trade SDK. One instance is shared through BcApplicationDelegate.baichuanEvent.
 */
public class BaichuanEvent {

    private Context mcontent;

    /**
     * Used until a non-null pid is configured. show and setGlobalParams take the fourth
     * underscore-separated part as the adzone id, so any pid needs at least four parts.
     */
    private String pid = "mm_00000000_0000000_00000000";
    private String taokeyAppkey = null;
    /**
     * Fallback for show when a call passes 0 or less: 0 means Auto, 1 means H5, 2 means Native,
     * and anything else leaves H5.
     */
    private int openType = 1;
    private boolean showTitleBar = false;

    /**
     * show uses in-page mode only when all three are non-null; set_web_view sets them together.
     */
    private WebView webView = null;
    private WebViewClient webViewClient = null;
    private WebChromeClient webChromeClient = null;

    private Toast mtoast;


    /**
     * Keeps the default pid and appkey when null is passed, but always takes openType.
     */
    public BaichuanEvent(Context context,String pid,int openType,String taokeyAppkey){
        mcontent = context;
        if(pid != null)
            this.pid = pid;
        if(taokeyAppkey != null)
            this.taokeyAppkey = taokeyAppkey;

        this.openType = openType;

    }

    public BaichuanEvent(Context context){
        mcontent = context;
    }

    /**
     * pid keeps its current value when the static is null, but taokeyAppkey and openType are
     * copied unconditionally, so a null static appkey clears the instance one.
     */
    public void set_config(){
        if(BcApplicationDelegate.pid != null)
            this.pid = BcApplicationDelegate.pid;
        this.openType = BcApplicationDelegate.openType;
        this.taokeyAppkey = BcApplicationDelegate.taokeyAppkey;

    }

    public void set_web_view(final WebView web_view, WebViewClient webViewClient,
                             WebChromeClient webChromeClient){

        this.webViewClient = webViewClient;
        this.webView = web_view;
        this.webChromeClient = webChromeClient;

    }

    /**
     * Runs only after SDK init succeeds and applies SDK-wide channel, ISV and taoke settings. For
     * pid "mm_1_2_3", splitting on "_" gives four parts and the adzone id is the fourth, "3". The
     * whole pid serves as both pid and sub pid.
     */
    private void setGlobalParams() {
        AlibcTradeSDK.setSyncForTaoke(false);

        // 配置全局的渠道
        AlibcTradeSDK.setChannel("android", "app");

        // 配置全局的isv code
        AlibcTradeSDK.setISVCode("android_app");

        // 配置全局的app版本
        AlibcTradeSDK.setISVVersion("1.0.0");
        // 设置全局的淘客参数，广告位id取pid的第四段
        AlibcTaokeParams taokeParams = new AlibcTaokeParams();
        taokeParams.setAdzoneid(this.pid.split("_")[3]);
        taokeParams.setPid(this.pid);
        taokeParams.setSubPid(this.pid);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("taokeAppkey",taokeyAppkey);
        taokeParams.extraParams = map;
        AlibcTradeSDK.setTaokeParams(taokeParams);
    }

    /**
     * Starts asynchronous SDK initialisation on the Activity's Application and reports only
     * through the callback. On success it turns on SDK debug output and applies global taoke
     * parameters before reporting code 0. On failure it reports code -1 with message and code
     * joined, e.g. "err" and 5 give "err5".
     */
    public void init(final BcCallback callback){

        Activity activity = (Activity) mcontent;

        AlibcTradeSDK.asyncInit(activity.getApplication(), new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                //开启debug模式
                AlibcTradeCommon.turnOnDebug();
                setGlobalParams();

                if(callback != null) callback.success(cretate_json(0,"百川始初始成功"));
            }

            @Override
            public void onFailure(int code, String msg) {
                if(callback != null) callback.error(cretate_json(-1,msg + code));
            }
        });

    }

    /**
     * Builds the {code, msg} reply shape shared by the callbacks in this class.
     */
    private JSONObject cretate_json(int code,String msg){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code",code);
            jsonObject.put("msg",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    //跳转接口
    public void show(AlibcBasePage alibcBasePage,int curent_open_type,BcCallback bcCallback){

        // For example, curent_open_type 2 gives Native whatever is configured. A value of 0 with
        // openType 0 gives Auto, and 3 stays H5 because no branch matches it.
        OpenType _openType = OpenType.H5;
        if(curent_open_type>0){
            if(curent_open_type == 1){
                _openType = OpenType.H5;
            }else if(curent_open_type == 2){
                _openType = OpenType.Native;
            }

        }else{
            if(openType == 0){
                _openType = OpenType.Auto;
            }else if(openType == 1){
                _openType = OpenType.H5;
            }else if(openType == 2){
                _openType = OpenType.Native;
            }
        }


        // In-page mode overrides the choice above, so pages rendered into the supplied WebView are
        // always H5.
        if(webView != null && webViewClient != null && webChromeClient != null)
            _openType = OpenType.H5;

        AlibcShowParams alibcShowParams = new AlibcShowParams(_openType, false);
        // 设置使用手淘的header和title
        alibcShowParams.setShowTitleBar(showTitleBar);
        // 如果需要处理手淘页面的“返回按钮”，那么需要设置这个参数
        alibcShowParams.setPageClose(false);
        alibcShowParams.setProxyWebview(true);

        // 淘客参数
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams();
        alibcTaokeParams.setPid(this.pid);
        alibcTaokeParams.setSubPid(this.pid);
        // A pid with fewer than four parts throws ArrayIndexOutOfBoundsException here, before
        // anything is shown.
        alibcTaokeParams.setAdzoneid(this.pid.split("_")[3]);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("taokeAppkey",taokeyAppkey);
        alibcTaokeParams.extraParams = map;

        // Same three-way null check as the H5 override, so that override and the WebView overload
        // of AlibcTrade.show are always chosen together.
        if(webView != null && webViewClient!=null && webChromeClient != null){

            // The third-party cookie setter exists only from API level 21, so older devices skip
            // it.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptThirdPartyCookies(webView,true);
            }

            AlibcTrade.show((Activity)mcontent,webView,webViewClient,webChromeClient,
                    alibcBasePage, alibcShowParams, alibcTaokeParams, map, new BcOrderCallBack(bcCallback));
        }else{
            AlibcTrade.show((Activity)mcontent,
                    alibcBasePage, alibcShowParams, alibcTaokeParams, map, new BcOrderCallBack(bcCallback));
        }
    }

    //登陆
    public void showLogin(int openType, final BcCallback callback){

        AlibcLogin alibcLogin = AlibcLogin.getInstance();

        //已经登录状态，那么直接返回登录信息
        if(alibcLogin.isLogin()){
            if(callback != null){
                // true only selects the login wording of msg; a null result, meaning no session or
                // an empty nick, is reported as code -1.
                JSONObject user_info = getUserInfo(true);
                if(user_info != null){
                    callback.success(user_info);
                }else{
                    callback.error(cretate_json(-1,"获取用户资料异常"));
                }
            }

        }else{

            // Success re-reads the session instead of using the SDK's int argument, so the reply
            // has the same shape as the already-logged-in branch.
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i) {
                    if(callback != null){
                        JSONObject user_info = getUserInfo(true);
                        if(user_info != null){
                            callback.success(user_info);
                        }else{
                            callback.error(cretate_json(-1,"获取用户资料异常"));
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if(callback != null){
                        callback.error(cretate_json(code,msg));
                    }
                }
            });

        }
    }

    //获取用户资料
    public void getUserInfo(BcCallback callback){

        AlibcLogin.getInstance();

        // Reads the current session without triggering login; a null result is reported as code
        // -1.
        JSONObject result = getUserInfo(false);

        if(result == null){
            if(callback != null)
                callback.error(cretate_json(-1,"获取用户信息失败"));
        }else{
            if(callback != null)
                callback.success(result);
        }
    }

    /**
     * Returns null rather than a partial object when not logged in, when there is no session or
     * when the nick is empty. Otherwise it returns nick, avatarUrl and openid plus code 0.
     */
    public JSONObject getUserInfo(boolean is_login){

        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        Session session = alibcLogin.getSession();

        if(alibcLogin.isLogin() && session != null){

            JSONObject result = new JSONObject();
            try {
                if(session.nick.equals("")){
                    return null;
                }
                result.put("nick",session.nick);
                result.put("avatarUrl",session.avatarUrl);
                result.put("openid",session.openId);
                result.put("code",0);
                result.put("msg",is_login ? "登录成功":"获取用户资料成功");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return result;

        }else{
            return null;
        }
    }

    //退出
    public void logout(final BcCallback callback){
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i) {
                if(callback != null)
                    callback.success(cretate_json(0,"退出成功"));
            }

            @Override
            public void onFailure(int code, String msg) {
                // Reports code -1 and appends the SDK code to the message, e.g. "fail" with 7
                // gives "fail7".
                if(callback != null)
                    callback.error(cretate_json(-1,msg + code));
            }
        });
    }

    //通过item_id打开宝贝详情页
    public void showItemDetailPage(String itemid,int openType, final BcCallback bcCallback){
        // Each page helper builds only the SDK page object and delegates to show, so open mode,
        // taoke parameters and result handling are the same for all of them.
        AlibcDetailPage alibcDetailPage = new AlibcDetailPage(itemid);
        show(alibcDetailPage,openType,bcCallback);

    }
    //打开指定任意网页
    public void showUrlPage(String url,int openType,final BcCallback bcCallback){
        AlibcPage alibcPage = new AlibcPage(url);
        show(alibcPage,openType,bcCallback);
    }

    //添加购物车
    public void add2Cart(String itemid,int openType,final BcCallback bcCallback){
        AlibcAddCartPage alibcAddCartPage = new AlibcAddCartPage(itemid);
        show(alibcAddCartPage,openType,bcCallback);
    }

    //我的订单
    public void showMyOrders(int code,boolean is_all,int openType, final BcCallback bcCallback){
        AlibcMyOrdersPage alibcMyOrdersPage = new AlibcMyOrdersPage(code,is_all);
        show(alibcMyOrdersPage,openType,bcCallback);
    }

    //通过店铺id打开商铺
    public void showShopPage(String id,int openType, final BcCallback callback){
        AlibcShopPage alibcShopPage = new AlibcShopPage(id);
        show(alibcShopPage,openType,callback);
    }

    //购物车页面
    public void showMyCar(int openType,final BcCallback bcCallback){
        AlibcMyCartsPage alibcMyCartsPage = new AlibcMyCartsPage();
        show(alibcMyCartsPage,openType,bcCallback);
    }

    //销毁
    public void destory(){
        AlibcTradeSDK.destory();
    }

    //设置跳转方式
    public void set_open_type(int typeid){
        // Changes the fallback used when a call passes 0 or less; the next set_config overwrites
        // it from the static.
        openType = typeid;
    }

    //获取cookies
    public static JSONArray getCookies(String url){

        // Splits on ";" and then on the first "=" only. So "a=1; b=x=y" yields name "a" with value
        // "1", and name " b" (leading space kept) with value "x=y". A part without "=" gets value
        // "".
        String cookie = UZCoreUtil.getCookie(url);
        String list[] = cookie.split(";");

        JSONArray jsonArray = new JSONArray();
        for(int i=0;i< list.length;i++){
            String item[] = list[i].split("=", 2);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name",item[0]);
                jsonObject.put("value",item.length > 1 ? item[1] : "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }

        return jsonArray;
    }


    /**
     * Cancels the previous toast so rapid messages replace each other instead of queueing; each
     * message is also logged.
     */
    private void msg(String value){

        if(mtoast != null) mtoast.cancel();
        Log.e("BaiChuanLog",""+value);
        mtoast = Toast.makeText(mcontent,value,Toast.LENGTH_SHORT);
        mtoast.show();

    }

    private void msg(int value){
        msg(""+value);
    }

    private void msg(boolean value){
        msg(value?"true":"false");
    }

    private void msg(JSONObject value){
        msg(value.toString());
    }

    /**
     * Puts the separator only between items, e.g. ["1","2"] with ',' gives "1,2", and an empty
     * list gives "".
     */
    private String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            if(i<list.size()-1){
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    /**
     * Turns trade results into the JSON reply shape; show creates one per call, so replies never
     * carry fields over between calls.
     */
    private class BcOrderCallBack implements AlibcTradeCallback {
        /**
         * Filled in place by onTradeSuccess; a result type other than cart or pay leaves it
         * without these fields, and success is still called.
         */
        JSONObject json = new JSONObject();
        private BcCallback mcallback;
        public BcOrderCallBack(BcCallback bcCallback){
            mcallback = bcCallback;
        }
        @Override
        public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            AlibcResultType type = alibcTradeResult.resultType;

            Log.e("ORDERS",alibcTradeResult.toString());

            if(type.equals(AlibcResultType.TYPECART)){
                try {
                    json.put("type","add2car");
                    json.put("code",0);
                    json.put("msg","加入购物车成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else if(type.equals(AlibcResultType.TYPEPAY)){

                // Paid order ids are joined with commas, stored under orders and also appended to
                // the success text.
                List<String> list = alibcTradeResult.payResult.paySuccessOrders;
                String orders = listToString(list,',');

                try {
                    json.put("type","pay_success");
                    json.put("orders",orders);
                    json.put("code",0);
                    json.put("msg","购物成功"+orders);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            if(mcallback != null)
                mcallback.success(json);
        }

        @Override
        public void onFailure(int code, String msg) {
            if(mcallback != null)
                mcallback.error(cretate_json(code,msg));
        }
    }

    /**
     * Implemented by the module so that both methods forward to the script's success handler,
     * leaving the code field to tell outcomes apart.
     */
    public interface BcCallback{
        void success(JSONObject data);
        void error(JSONObject data);
    }



}
