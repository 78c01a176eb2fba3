// Stand-in for the data-transport log response: a holds the next request delay.
package h3;

public class m_2 extends s_2 {
    public long a;
}
