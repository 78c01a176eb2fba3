// Stand-in for the media library's extractor input type.
package z4;

public interface po1 {
}
