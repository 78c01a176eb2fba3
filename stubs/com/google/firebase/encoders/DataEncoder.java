// Stand-in for the encoders library's DataEncoder type (not reached by the app).
package com.google.firebase.encoders;

public interface DataEncoder {
}
