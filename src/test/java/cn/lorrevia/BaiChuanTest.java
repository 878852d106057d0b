/*
 * Drives the BaiChuan module the way the script engine does. Each test invokes a jsmethod_ by
 * reflection with a JSON UZModuleContext. It then checks the replies gathered on that context, the
 * WebViewClient the module put on its view, or the last request the AlibcTrade stub recorded.
 * setUp clears BcApplicationDelegate's static configuration and the stub's sign-in session so that
 * earlier settings cannot carry over. AlibcTrade's last* fields are never cleared, so a test reads
 * them only after its own call has reached show.
 */
package cn.lorrevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaiChuanTest {
    private UZWebView webView;
    private BaiChuan module;

    @Before
    public void setUp() {
        BcApplicationDelegate.baichuanEvent = null;
        BcApplicationDelegate.pid = null;
        BcApplicationDelegate.taokeyAppkey = null;
        BcApplicationDelegate.openType = 0;
        BcApplicationDelegate.schemes_list = null;
        // A null session is the stub's signed-out state; tests sign in by assigning this field.
        AlibcLogin.getInstance().session = null;
        webView = new UZWebView(Robolectric.buildActivity(Activity.class).setup().get());
        module = new BaiChuan(webView);
    }

    /** Calls jsmethod_name by its name, as the engine does. */
    private UZModuleContext call(String name, String json) throws Exception {
        UZModuleContext context = new UZModuleContext(json);
        // getMethod throws NoSuchMethodException for an unknown name, and anything the module
        // throws arrives wrapped in InvocationTargetException.
        BaiChuan.class.getMethod("jsmethod_" + name, UZModuleContext.class).invoke(module, context);
        return context;
    }

    private JSONObject reply(String name, String json) throws Exception {
        UZModuleContext context = call(name, json);
        // Takes the newest reply. With no reply, get(-1) throws IndexOutOfBoundsException, so use
        // call() where none is expected.
        return context.replies.get(context.replies.size() - 1);
    }

    private boolean override(String url) {
        WebViewClient client = webView.getWebViewClient();
        // true means the module's client handled the URL itself; false leaves it to the WebView.
        return client.shouldOverrideUrlLoading(webView, url);
    }

    private OpenType openTypeOf(String showJson) throws Exception {
        call("showItemDetailPage", showJson);
        // Meaningful only if showItemDetailPage reached AlibcTrade.show, since this field
        // otherwise keeps the previous value.
        return AlibcTrade.lastShowParams.openType;
    }

    @Test
    public void initRepliesOnceOnly() throws Exception {
        assertEquals(0, reply("init", "{}").getInt("code"));
        // A second init sends no reply.
        assertTrue(call("init", "{}").replies.isEmpty());
    }

    @Test
    public void setConfigReachesTheNextPage() throws Exception {
        JSONObject reply = reply("set_config", "{\"pid\":\"mm_1_2_3\",\"openType\":2,\"taokeyAppkey\":\"k\"}");
        assertEquals("设置成功", reply.getString("msg"));
        // set_config alone, without init, is enough: openType 2 becomes Native on the next page.
        assertEquals(OpenType.Native, openTypeOf("{\"itemid\":\"42\"}"));
        assertEquals("mm_1_2_3", AlibcTrade.lastTaokeParams.pid);
        assertEquals("mm_1_2_3", AlibcTrade.lastTaokeParams.subPid);
        // From pid mm_1_2_3 the adzone id is expected to be 3, the last underscore-separated part,
        // while pid and subPid keep the whole string.
        assertEquals("3", AlibcTrade.lastTaokeParams.adzoneid);
        assertEquals("k", AlibcTrade.lastExtra.get("taokeAppkey"));
    }

    @Test
    public void setWebviewLeavesListedSchemesToTheView() throws Exception {
        call("init", "{}");
        UZModuleContext context = call("set_webview", "{\"schemes\":[\"taobao://\"]}");
        // set_webview ends with interrupt() and no reply.
        assertTrue(context.interrupted);
        assertTrue(context.replies.isEmpty());
        // A URL with a listed scheme returns false so the view opens it. Any other URL returns
        // true, and the client loads it into the same view.
        assertFalse(override("taobao://item/1"));
        assertTrue(override("https://a.test/"));
        assertEquals("https://a.test/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void loginUserInfoAndLogout() throws Exception {
        call("init", "{}");
        assertEquals("no sign-in service here", reply("showLogin", "{}").getString("msg"));
        assertEquals(-1, reply("getUserInfo", "{}").getInt("code"));

        Session session = new Session();
        session.nick = "n";
        session.openId = "o";
        AlibcLogin.getInstance().session = session;
        // The stub's showLogin always fails, so this success shows the module answers from the
        // existing session.
        assertEquals("登录成功", reply("showLogin", "{}").getString("msg"));
        JSONObject user = reply("getUserInfo", "{}");
        assertEquals("n", user.getString("nick"));
        assertEquals("o", user.getString("openid"));

        // An empty nick counts as a broken profile: both calls reply with errors although a
        // session exists.
        session.nick = "";
        assertEquals("获取用户资料异常", reply("showLogin", "{}").getString("msg"));
        assertEquals("获取用户信息失败", reply("getUserInfo", "{}").getString("msg"));

        assertEquals(0, reply("logout", "{}").getInt("code"));
        assertFalse(AlibcLogin.getInstance().isLogin());
    }

    @Test
    public void eachPageJobOpensItsOwnPage() throws Exception {
        call("init", "{}");
        // Each row holds the method, its parameters and the expected lastPage, printed as class
        // name plus constructor arguments, e.g. type 1, all true gives AlibcMyOrdersPage[1, true].
        String[][] jobs = {
                {"showItemDetailPage", "{\"itemid\":\"42\"}", "AlibcDetailPage[42]"},
                {"showUrlPage", "{\"url\":\"https://a.test/\"}", "AlibcPage[https://a.test/]"},
                {"showMyOrders", "{\"type\":1,\"all\":true}", "AlibcMyOrdersPage[1, true]"},
                {"showShopPage", "{\"shopid\":\"7\"}", "AlibcShopPage[7]"},
                {"showMyCar", "{}", "AlibcMyCartsPage[]"},
                {"add2car", "{\"itemid\":\"9\"}", "AlibcAddCartPage[9]"},
        };
        for (String[] job : jobs) {
            call(job[0], job[1]);
            assertEquals(job[0], job[2], AlibcTrade.lastPage.toString());
        }
    }

    @Test
    public void getCookiesReturnsNameValuePairs() throws Exception {
        CookieManager.getInstance().setCookie("https://a.test/", "a=x=y");
        CookieManager.getInstance().setCookie("https://a.test/", "flag");
        String data = reply("get_cookies", "{\"url\":\"https://a.test/\"}").getJSONArray("data").toString();
        // a=x=y splits at the first '=' into a and x=y. The bare flag gets an empty value, and its
        // name keeps the space after the ';' separator.
        assertEquals("[{\"name\":\"a\",\"value\":\"x=y\"},{\"name\":\" flag\",\"value\":\"\"}]", data);
    }

    @Test
    public void openTypePrecedence() throws Exception {
        call("init", "{\"openType\":2}");
        // A per-call openType wins over configuration: 1 gives H5 here.
        assertEquals(OpenType.H5, openTypeOf("{\"openType\":1}"));
        call("set_config", "{\"openType\":1}");
        assertEquals(OpenType.Native, openTypeOf("{\"openType\":2}"));
        // Without a per-call value the config decides: set_config 1 gives H5, 0 gives Auto and 2
        // gives Native.
        assertEquals(OpenType.H5, openTypeOf("{}"));
        call("set_config", "{\"openType\":0}");
        assertEquals(OpenType.Auto, openTypeOf("{}"));
        call("set_config", "{\"openType\":2}");
        assertEquals(OpenType.Native, openTypeOf("{}"));
        // Without webview:true no view is passed to show.
        assertNull(AlibcTrade.lastWebView);

        call("set_config", "{\"openType\":2,\"webview\":true}");
        // With webview:true the page opens as H5 even when the call asks for 2, and the module's
        // own view goes to show.
        assertEquals(OpenType.H5, openTypeOf("{\"openType\":2}"));
        assertSame(webView, AlibcTrade.lastWebView);
    }

    @Test
    public void configKeepsOrResetsEarlierValues() throws Exception {
        call("set_config", "{\"pid\":\"mm_1_2_3\",\"openType\":2}");
        call("set_config", "{\"pid\":\"\"}");
        // An empty pid keeps the earlier mm_1_2_3, but the omitted openType falls back to H5
        // rather than keeping 2.
        assertEquals(OpenType.H5, openTypeOf("{}"));
        assertEquals("mm_1_2_3", AlibcTrade.lastTaokeParams.pid);

        call("set_webview", "{\"schemes\":[\"taobao://\"]}");
        call("set_config", "{}");
        // set_config leaves the schemes from set_webview alone. A set_webview without schemes
        // drops them.
        assertFalse(override("taobao://item/1"));
        call("set_webview", "{}");
        assertTrue(override("taobao://item/1"));
    }

    @Test
    public void orderCallbackReplies() throws Exception {
        call("init", "{}");
        // Each show stores a new lastCallback, whose replies land on the context of the call that
        // opened that page.
        AlibcTradeResult result = new AlibcTradeResult();
        result.resultType = AlibcResultType.TYPECART;
        UZModuleContext cart = call("add2car", "{\"itemid\":\"9\"}");
        AlibcTrade.lastCallback.onTradeSuccess(result);
        assertEquals("add2car", cart.replies.get(0).getString("type"));

        result.resultType = AlibcResultType.TYPEPAY;
        result.payResult = new AlibcTradeResult.PayResult();
        result.payResult.paySuccessOrders = Arrays.asList("1", "2");
        UZModuleContext pay = call("showItemDetailPage", "{\"itemid\":\"9\"}");
        AlibcTrade.lastCallback.onTradeSuccess(result);
        assertEquals("pay_success", pay.replies.get(0).getString("type"));
        // Pay results join the order list with commas: [1, 2] gives 1,2.
        assertEquals("1,2", pay.replies.get(0).getString("orders"));

        UZModuleContext failed = call("showMyCar", "{}");
        AlibcTrade.lastCallback.onFailure(5, "x");
        assertEquals("{\"code\":5,\"msg\":\"x\"}", failed.replies.get(0).toString());

        // Here a page is shown directly through baichuanEvent with a null last argument. The test
        // only requires that the next onFailure does not throw.
        BcApplicationDelegate.baichuanEvent.show(new AlibcMyCartsPage(), 0, null);
        AlibcTrade.lastCallback.onFailure(5, "x");
    }
}
