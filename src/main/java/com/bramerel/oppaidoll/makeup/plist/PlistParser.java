/*
 * Property-list parser that requires a PlistHandler to be set beforehand and feeds it either a
 * string or a whole input stream. A null input skips parsing and sets the handler's plist to null.
 * Otherwise prepare() runs and the DocumentParser parent parses the text, leaving the result in
 * the handler for the caller to read.
 */
package com.bramerel.oppaidoll.makeup.plist;

import com.bramerel.oppaidoll.makeup.util.PlistTextReader;

import java.io.IOException;
import java.io.InputStream;

public class PlistParser  extends DocumentParser {


    @Override
    public void parseString(String xmlString) throws IllegalStateException {
        // The cast fails with ClassCastException if a handler of another type was set.
        PlistHandler handler = (PlistHandler) getHandler ();
        if (handler == null)
            throw new IllegalStateException ("handler is null, must set a document handler before calling parse");
        if (xmlString == null)
            handler.setPlist(null);
        else
        {
            prepare();
            super.parseString(xmlString);
        }
    }


    /**
     * A null stream clears the handler's plist. Otherwise the whole stream goes through
     * PlistTextReader, and its text is parsed as a string.
     */
    public void parse(InputStream xmlStream) throws IllegalStateException, IOException {
        PlistHandler handler = (PlistHandler) getHandler ();
        if (handler == null)
            throw new IllegalStateException ("handler is null, must set a document handler before calling parse");
        if (xmlStream == null)
            handler.setPlist(null);
        else
        {
            PlistTextReader reader;
            try
            {
                reader = PlistTextReader.read(xmlStream);
            }
            catch (IOException e)
            {
                // Any read failure surfaces as a new IOException with this message, and nothing is
                // parsed.
                throw new IOException ("error reading from input string - is it encoded as UTF-8?");
            }
            prepare();
            super.parseString(reader.getBuilder().toString());
        }
    }
}
