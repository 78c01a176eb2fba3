/*
 * Keeps one shared instance wrapping a private SharedPreferences file. It writes a UserSession's
 * fields under fixed keys and rebuilds a UserSession from them.
 */
package actions;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferences {
    public static UserPreferences instance;
    public final SharedPreferences preferences;
    public UserPreferences(Context context) {
        this.preferences = context.getSharedPreferences("com.pelrolor.mudriemisly_PREFS", Context.MODE_PRIVATE);
       }
    /**
     * Synchronized so that concurrent first calls create only one instance; the context from the
     * first call is the one kept.
     */
    public static synchronized UserPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new UserPreferences(context);
        }
        return instance;
    }
    public void saveSession(UserSession session) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("name_surname",(String) session.nameSurname);
        editor.putString("email", (String)session.email);
        editor.putInt("login_type", session.loginType);
        editor.putBoolean("gender", session.gender);
        editor.putInt("user_id", session.userId);
        // apply queues the write without waiting for disk.
        editor.apply();
    }
    public UserSession loadSession() {
    // When keys are missing, name and email come back null, login type and user id -1, and gender
    // false.
    return new UserSession( preferences.getString("name_surname", null),
       preferences.getString("email", null),preferences.getInt("login_type", -1),
            preferences.getInt("user_id", -1), preferences.getBoolean("gender", false));
    }
}
