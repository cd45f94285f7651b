/*
 * The base value, carrying only a Type; PlistHandler creates it directly for arrays, true and
 * false.
 */
package com.bramerel.oppaidoll.makeup.plist.value;

/**
 * One element of a plist. true and false carry nothing but their type.
 */
public class PlistValue {
    public enum Type {DICT, ARRAY, STRING, INTEGER, REAL, DATE, DATA, TRUE, FALSE}

    private final Type type;

    public PlistValue(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
