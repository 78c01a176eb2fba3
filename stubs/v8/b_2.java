// Stand-in for the async HTTP client's form body builder: fields from RequestBuilder, asString() sends the request.
package v8;

import builder.RequestBuilder;
import com.koushikdutta.ion.future.ResponseFuture;

public interface b_2 extends RequestBuilder {
    ResponseFuture<String> asString();
}
