// Stand-in for the hybrid-app engine's call context: the script's JSON parameters (org.json's opt*
// methods) and the replies sent back to the script, kept in order in replies.
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UZModuleContext extends JSONObject {
    public final List<JSONObject> replies = new ArrayList<>();
    public boolean interrupted;

    public UZModuleContext(String json) throws JSONException {
        super(json);
    }

    public void success(JSONObject reply, boolean delete) {
        replies.add(reply);
    }

    public void interrupt() {
        interrupted = true;
    }
}
