// Stand-in for the encoders library's DataEncoder type (not reached by the app).
package d7;

public interface a_2 {
}
