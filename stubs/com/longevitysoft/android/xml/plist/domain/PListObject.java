// Stand-in for a plist element: base of Array, Dict and Value.
package com.longevitysoft.android.xml.plist.domain;

public abstract class PListObject {
}
