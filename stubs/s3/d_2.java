// Stand-in for the ads SDK's AdRequest: an empty request made from its Builder (a_2).
package s3;

public class d_2 {
    public d_2(a_2 builder) {
    }

    /** AdRequest.Builder */
    public static class a_2 {
    }
}
