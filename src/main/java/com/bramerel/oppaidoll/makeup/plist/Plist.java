/*
 * Holds the root value that PlistHandler wraps at endDocument; the root is null if no element
 * appeared inside plist.
 */
package com.bramerel.oppaidoll.makeup.plist;

import com.bramerel.oppaidoll.makeup.plist.value.PlistValue;

/**
 * A parsed plist document: the one element inside <plist>.
 */
public class Plist {
    private final PlistValue rootElement;

    public Plist(PlistValue rootElement) {
        this.rootElement = rootElement;
    }

    public PlistValue getRootElement() {
        return rootElement;
    }
}
