// Stand-in for the async HTTP client's response future: setCallback(callback) is told the answer or the failure.
package y8;

import i8.d_2;

public interface a_2<T> {
    void setCallback(d_2 callback);
}
