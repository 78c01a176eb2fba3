// Stand-in for gson's JsonObject: i(name) gets a member (null when absent), toString() is the JSON text.
package s7;

public class e_2 {
    public final com.google.gson.JsonObject object;

    public e_2(com.google.gson.JsonObject object) {
        this.object = object;
    }

    public JsonElement i(String name) {
        com.google.gson.JsonElement member = object.get(name);
        return member == null ? null : new JsonElement(member);
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
