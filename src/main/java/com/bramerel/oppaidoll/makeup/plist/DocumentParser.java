/*
 * Wraps a JAXP SAX parser so that XML held in a string is parsed into whatever DefaultHandler has
 * been set. Callers set a handler, call prepare(), then parseString(), and read the result back
 * from the handler. Setup failures and parse failures both come out as an unchecked
 * IllegalStateException.
 */
package com.bramerel.oppaidoll.makeup.plist;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Feeds XML text to a SAX handler. prepare() makes a fresh parser for the next document.
 */
public class DocumentParser {
    private DefaultHandler handler;
    private SAXParser parser;

    public void setHandler(DefaultHandler handler) {
        this.handler = handler;
    }

    public DefaultHandler getHandler() {
        return handler;
    }

    public void prepare() {
        try {
            parser = SAXParserFactory.newInstance().newSAXParser();
        } catch (ParserConfigurationException | SAXException e) {
            throw new IllegalStateException(e);
        }
    }

    public void parseString(String xmlString) throws IllegalStateException {
        try {
            // The parser stays null until prepare() has run, so calling this first throws
            // NullPointerException.
            parser.parse(new InputSource(new StringReader(xmlString)), handler);
        } catch (SAXException | IOException e) {
            // A SAXException that the handler throws from a callback also ends up here, under this
            // same message.
            throw new IllegalStateException("not a well-formed document", e);
        }
    }
}
