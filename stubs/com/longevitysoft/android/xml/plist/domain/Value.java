// Stand-in for a plist scalar element (string, integer, real, ...), kept as its text.
package com.longevitysoft.android.xml.plist.domain;

public class Value extends PListObject {
    private final String value;

    public Value(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
