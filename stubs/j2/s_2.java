// Stand-in for the Facebook SDK's GraphRequest: the "me" request, answered at once from the token's account (no network).
package j2;

import org.json.JSONException;
import org.json.JSONObject;

import facebook.AccessToken;

public class s_2 {
    /** The "me" request: id, name and e-mail of the token's user. */
    public static void h(AccessToken token, d_2 callback) {
        JSONObject me = new JSONObject();
        try {
            me.put("id", String.valueOf(Math.abs(token.email.hashCode())));
            me.put("name", token.name);
            me.put("email", token.email);
        } catch (JSONException e) {
        }
        callback.a(me);
    }

    /** GraphJSONObjectCallback */
    public interface d_2 {
        void a(JSONObject object);
    }
}
