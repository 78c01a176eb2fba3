// Stand-in for the async HTTP client's request builder interface: body() starts the form body, a(k, v) adds a form field.
package builder;

import v8.b_2;

public interface RequestBuilder {
    b_2 body();

    b_2 a(String key, String value);
}
