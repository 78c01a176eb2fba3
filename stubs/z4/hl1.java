// Stand-in for the media library's parser exception.
package z4;

public class hl1 extends Exception {
}
