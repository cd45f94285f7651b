/*
 * A dict value whose map PlistHandler fills directly; a repeated key replaces the earlier value
 * but keeps its first position.
 */
package com.bramerel.oppaidoll.makeup.plist.value;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dict element; entries keep the document's order.
 */
public class PlistDict extends PlistValue {
    public final Map<String, PlistValue> entries = new LinkedHashMap<>();

    public PlistDict() {
        super(Type.DICT);
    }

    public Map<String, PlistValue> getEntries() {
        return entries;
    }
}
