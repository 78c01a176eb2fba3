// Stand-in for the encoders library's EncodingException.
package d7;

public class c_2 extends RuntimeException {
}
