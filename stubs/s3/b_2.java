// Stand-in for the ads SDK's AdListener: the placeholder banner calls none of it.
package s3;

public abstract class b_2 {
    public void b() {
    }
}
