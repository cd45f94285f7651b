/*
 * Turns SAX callbacks into PlistValue objects. startElement makes a value and hangs it on the
 * innermost open container, characters() appends to whichever buffer is current, and endElement
 * closes that buffer. The tree is wrapped in a Plist only at endDocument.
 */
package com.bramerel.oppaidoll.makeup.plist;

import com.bramerel.oppaidoll.makeup.plist.value.PlistDict;
import com.bramerel.oppaidoll.makeup.plist.value.PlistScalar;
import com.bramerel.oppaidoll.makeup.plist.value.PlistValue;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Locale;

/**
 * Builds the plist tree from SAX events. A dict takes each value under the key before it; the
 * items of an array are read through but not kept, as nothing reads them.
 */
public class PlistHandler extends DefaultHandler {
    private Plist plist;
    /**
     * Dicts and arrays not yet closed; the top one is the parent of the next value.
     */
    private final ArrayDeque<PlistValue> open = new ArrayDeque<>();
    private PlistValue root;
    private StringBuilder key;
    /**
     * The buffer that characters() fills, or null between elements.
     */
    private StringBuilder text;

    public void setPlist(Plist plist) {
        this.plist = plist;
    }

    public Plist getPlist() {
        return plist;
    }

    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
        // Atlases name Apple's DTD by an http address: an empty one stands in, so nothing is fetched.
        return new InputSource(new StringReader(""));
    }

    @Override
    public void startDocument() {
        open.clear();
        root = null;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // The wrapper makes no value, so its first child finds the stack empty and becomes the
        // root.
        if (qName.equals("plist")) return;
        if (qName.equals("key")) {
            // A fresh builder for each key, so a key's text never carries over from the previous
            // key.
            key = text = new StringBuilder();
            return;
        }
        // A tag that is not in Type, such as an unknown element name, makes valueOf throw
        // IllegalArgumentException; "real" maps to REAL.
        PlistValue.Type type = PlistValue.Type.valueOf(qName.toUpperCase(Locale.ROOT));
        PlistValue value;
        if (type == PlistValue.Type.DICT) value = new PlistDict();
        else if (type == PlistValue.Type.ARRAY || type == PlistValue.Type.TRUE || type == PlistValue.Type.FALSE)
            value = new PlistValue(type);
        else {
            value = new PlistScalar(type);
            text = ((PlistScalar) value).value.getText();
        }
        PlistValue parent = open.peek();
        if (parent == null) root = value;
        else if (parent instanceof PlistDict) ((PlistDict) parent).entries.put(key.toString(), value);
        // Containers are pushed even under an array, so a dict inside an array still collects its
        // own keys and is popped at its end tag, which keeps the stack matched.
        if (type == PlistValue.Type.DICT || type == PlistValue.Type.ARRAY) open.push(value);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (text != null) text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Because text is cleared after every end tag, whitespace between tags is never appended
        // anywhere.
        text = null;
        if (qName.equals("dict") || qName.equals("array")) open.pop();
    }

    @Override
    public void endDocument() {
        plist = new Plist(root);
    }
}
