// Stand-in for gson's JsonElement (a name no caller spells): g() object, d() array, c() int, h() string, b() boolean.
package s7;

public class JsonElement {
    public final com.google.gson.JsonElement element;

    public JsonElement(com.google.gson.JsonElement element) {
        this.element = element;
    }

    public e_2 g() {
        return new e_2(element.getAsJsonObject());
    }

    public a_2 d() {
        return new a_2(element.getAsJsonArray());
    }

    public int c() {
        return element.getAsInt();
    }

    public String h() {
        return element.getAsString();
    }

    public boolean b() {
        return element.getAsBoolean();
    }
}
