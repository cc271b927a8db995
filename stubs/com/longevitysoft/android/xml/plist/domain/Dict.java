// Stand-in for a plist <dict> element: keys to elements; getConfiguration gives a scalar entry.
package com.longevitysoft.android.xml.plist.domain;

import java.util.LinkedHashMap;
import java.util.Map;

public class Dict extends PListObject {
    private final Map<String, PListObject> entries = new LinkedHashMap<>();

    public void put(String key, PListObject value) {
        entries.put(key, value);
    }

    // null when the key is missing or holds an array or dict
    public Value getConfiguration(String key) {
        PListObject value = entries.get(key);
        return value instanceof Value ? (Value) value : null;
    }
}
