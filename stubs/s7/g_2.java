// Stand-in for gson's JsonParser: b(text) parses with the real gson and wraps the tree.
package s7;

public class g_2 {
    public static JsonElement b(String text) {
        try {
            return new JsonElement(com.google.gson.JsonParser.parseString(text));
        } catch (com.google.gson.JsonParseException e) {
            throw new i_2(e);
        }
    }
}
