// Stand-in for the data-transport batched log request (not reached by the app).
package h3;

public class o_2 {
}
