// Stand-in for the encoders library's EncodingException.
package com.google.firebase.encoders;

public class EncodingException extends RuntimeException {
}
