// Stand-in for the Facebook SDK's GraphRequest: the "me" request, answered at once from the token's account (no network).
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    /** The "me" request: id, name and e-mail of the token's user. */
    public static void newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        JSONObject me = new JSONObject();
        try {
            me.put("id", String.valueOf(Math.abs(token.email.hashCode())));
            me.put("name", token.name);
            me.put("email", token.email);
        } catch (JSONException e) {
        }
        callback.onCompleted(me);
    }
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object);
    }
}
