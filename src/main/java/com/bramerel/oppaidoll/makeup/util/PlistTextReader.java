/*
 * Reads a stream into one StringBuilder in chunks of up to 4096 chars and closes the stream
 * afterwards; callers take the text from getBuilder().
 */
package com.bramerel.oppaidoll.makeup.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a whole plist stream as UTF-8 text.
 */
public class PlistTextReader {
    private final StringBuilder builder = new StringBuilder();

    /**
     * Any IOException, including a MalformedInputException from bytes that are not UTF-8,
     * propagates to the caller, and the stream is closed either way.
     */
    public static PlistTextReader read(InputStream stream) throws IOException {
        PlistTextReader reader = new PlistTextReader();
        // A new decoder reports malformed input, so bytes that aren't UTF-8 fail the read.
        try (Reader in = new InputStreamReader(stream, StandardCharsets.UTF_8.newDecoder())) {
            char[] buffer = new char[4096];
            // A read may return fewer chars than the buffer holds, so only the first n are
            // appended.
            for (int n; (n = in.read(buffer)) != -1; ) {
                reader.builder.append(buffer, 0, n);
            }
        }
        return reader;
    }

    public StringBuilder getBuilder() {
        return builder;
    }
}
