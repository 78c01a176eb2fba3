// Stand-in for the ads SDK's LoadAdError (never produced: loads always succeed).
package s3;

public class j_2 {
}
