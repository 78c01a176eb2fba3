// Stand-in for the ads SDK's AdError.
package s3;

public class a_2 {
}
