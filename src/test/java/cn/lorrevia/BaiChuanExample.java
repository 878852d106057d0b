package cn.lorrevia;

import android.app.Activity;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the engine's part, not a test: builds an Activity, a UZWebView on it and the BaiChuan
 * module on that view, then for each "name {json}" in the calls property invokes jsmethod_name
 * with those parameters and prints each reply. Started by the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiChuanExample {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaiChuan module = new BaiChuan(new UZWebView(activity));
        // An unset property gives an empty tokener, so no call runs.
        JSONTokener calls = new JSONTokener(System.getProperty("calls", "").trim());
        while (calls.more()) {
            // Each name must be a string or bare word; the value after it holds the parameters and
            // must be a JSON object.
            String name = (String) calls.nextValue();
            UZModuleContext context = new UZModuleContext(calls.nextValue().toString());
            // An unknown name throws NoSuchMethodException and stops the run.
            BaiChuan.class.getMethod("jsmethod_" + name, UZModuleContext.class).invoke(module, context);
            for (JSONObject reply : context.replies) {
                System.out.println(name + " -> " + reply);
            }
        }
    }
}
