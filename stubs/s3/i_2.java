// Stand-in for the ads SDK's FullScreenContentCallback: a() dismissed, b(error) failed to show, c() shown.
package s3;

public abstract class i_2 {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
