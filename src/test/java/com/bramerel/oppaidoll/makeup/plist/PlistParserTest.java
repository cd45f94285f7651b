/*
 * Tests PlistParser with PlistHandler on an in-memory document. The cases are one dict holding
 * each value kind, reuse after null input, use without a handler, and a stream that is not UTF-8.
 * Each test builds a fresh parser through parser(). root() digs out the top dict's entries through
 * the handler, so a parse that left no dict at the root fails there with a ClassCastException or
 * NullPointerException.
 */
package com.bramerel.oppaidoll.makeup.plist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.bramerel.oppaidoll.makeup.plist.value.PlistDict;
import com.bramerel.oppaidoll.makeup.plist.value.PlistScalar;
import com.bramerel.oppaidoll.makeup.plist.value.PlistValue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class PlistParserTest {
    // The DTD named here does not exist, so parsing fails if the parser tries to load it.
    private static final String DOC = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \""
            + new File("target/no-such.dtd").toURI() + "\">\n"
            + "<plist version=\"1.0\"><dict>"
            + "<key>name</key><string>héllo</string><key>on</key><true/><key>off</key><false/>"
            + "<key>count</key><integer>3</integer>"
            + "<key>aliases</key><array><string>a</string><dict><key>inner</key><real>1.5</real></dict></array>"
            + "<key>after</key><string>b</string></dict></plist>";

    private static PlistParser parser() {
        PlistParser parser = new PlistParser();
        parser.setHandler(new PlistHandler());
        return parser;
    }

    private static Map<String, PlistValue> root(PlistParser parser) {
        return ((PlistDict) ((PlistHandler) parser.getHandler()).getPlist().getRootElement()).getEntries();
    }

    private static String text(PlistValue value) {
        return ((PlistScalar) value).value.getText().toString();
    }

    @Test
    public void parsesADictOfEachKindWithoutFetchingTheDtd() throws IOException {
        PlistParser parser = parser();
        // DOC is encoded to UTF-8 bytes so that the stream path has to decode it; "héllo" then
        // checks that the non-ASCII letter survives.
        parser.parse(new ByteArrayInputStream(DOC.getBytes(StandardCharsets.UTF_8)));
        Map<String, PlistValue> root = root(parser);
        assertEquals("héllo", text(root.get("name")));
        assertEquals(PlistValue.Type.TRUE, root.get("on").getType());
        assertEquals(PlistValue.Type.FALSE, root.get("off").getType());
        assertEquals(PlistValue.Type.INTEGER, root.get("count").getType());
        assertEquals("3", text(root.get("count")));
        // Only the array's type is checked, since the handler keeps no items.
        assertEquals(PlistValue.Type.ARRAY, root.get("aliases").getType());
        // "after" comes behind the array and its nested dict, so finding it in the root shows that
        // both were popped off the stack.
        assertEquals("b", text(root.get("after")));
        // Six keys: "inner" belongs to the nested dict and must not leak into the root.
        assertEquals(6, root.size());
    }

    @Test
    public void nullInputClearsThePlist() throws IOException {
        PlistParser parser = parser();
        parser.parseString(DOC);
        // A null input after a good parse must leave getPlist() null; the same is checked for
        // parse(null) below.
        parser.parseString(null);
        assertNull(((PlistHandler) parser.getHandler()).getPlist());
        parser.parseString(DOC);
        parser.parse(null);
        assertNull(((PlistHandler) parser.getHandler()).getPlist());
    }

    @Test
    public void parsingWithoutAHandlerThrows() {
        // These parsers are built without parser(), so no handler is set.
        assertThrows(IllegalStateException.class, () -> new PlistParser().parseString(DOC));
        assertThrows(IllegalStateException.class, () -> new PlistParser().parse(InputStream.nullInputStream()));
    }

    @Test
    public void streamThatIsNotUtf8GivesItsOwnMessage() {
        // In ISO-8859-1, é is the single byte 0xE9, which does not form a valid UTF-8 sequence
        // here.
        InputStream latin1 = new ByteArrayInputStream("<plist>caf\u00e9</plist>".getBytes(StandardCharsets.ISO_8859_1));
        IOException e = assertThrows(IOException.class, () -> parser().parse(latin1));
        // The message is compared exactly, so changing its wording breaks this test.
        assertEquals("error reading from input string - is it encoded as UTF-8?", e.getMessage());
    }
}
