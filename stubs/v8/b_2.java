// Stand-in for the async HTTP client's form body builder: fields from RequestBuilder, asString() sends the request.
package v8;

import builder.RequestBuilder;
import y8.a_2;

public interface b_2 extends RequestBuilder {
    a_2<String> asString();
}
