// Stand-in for a closed Firebase internal (failure to encode a value): only what this project uses.
package com.google.firebase.encoders;

public final class EncodingException extends Exception {
    public EncodingException(String message) {
        super(message);
    }
}
