// Stand-in for a closed Firebase internal (writes a value as JSON): only the member this project calls.
package com.google.firebase.encoders;

import java.io.IOException;
import java.io.Writer;

public interface DataEncoder {
    void encode(Object value, Writer writer) throws IOException, EncodingException;
}
