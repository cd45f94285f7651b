/*
 * A value that holds text; Text hands out its live builder, which PlistHandler appends to while
 * parsing.
 */
package com.bramerel.oppaidoll.makeup.plist.value;

/**
 * An element that holds text: string, integer, real, date or data.
 */
public class PlistScalar extends PlistValue {
    public final Text value = new Text();

    public PlistScalar(Type type) {
        super(type);
    }

    public static class Text {
        private final StringBuilder text = new StringBuilder();

        public StringBuilder getText() {
            return text;
        }
    }
}
