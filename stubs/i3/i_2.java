// Stand-in for the data-transport transport context.
package i3;

public class i_2 {
}
