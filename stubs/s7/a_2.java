// Stand-in for gson's JsonArray: size() and i(index).
package s7;

public class a_2 {
    public final com.google.gson.JsonArray array;

    public a_2(com.google.gson.JsonArray array) {
        this.array = array;
    }

    public int size() {
        return array.size();
    }

    public JsonElement i(int index) {
        return new JsonElement(array.get(index));
    }
}
