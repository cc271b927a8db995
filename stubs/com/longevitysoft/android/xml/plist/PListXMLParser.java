// Stand-in for the plist XML parser: hands the XML to dd-plist and gives the wrapped tree to its handler.
package com.longevitysoft.android.xml.plist;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.NSString;
import com.dd.plist.XMLPropertyListParser;
import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PList;
import com.longevitysoft.android.xml.plist.domain.PListObject;
import com.longevitysoft.android.xml.plist.domain.Value;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class PListXMLParser {
    private PListXMLHandler handler;

    public void setHandler(PListXMLHandler handler) {
        this.handler = handler;
    }

    public PListXMLHandler getHandler() {
        return handler;
    }

    public void parse(InputStream input) throws IOException {
        if (handler == null) {
            throw new IllegalStateException("no handler set");
        }
        NSObject root;
        try {
            root = XMLPropertyListParser.parse(input);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("bad plist: " + e.getMessage(), e);
        }
        handler.setPlist(new PList(wrap(root)));
    }

    private static PListObject wrap(NSObject object) {
        if (object instanceof NSArray) {
            Array array = new Array();
            for (NSObject item : ((NSArray) object).getArray()) {
                array.add(wrap(item));
            }
            return array;
        }
        if (object instanceof NSDictionary) {
            Dict dict = new Dict();
            for (Map.Entry<String, NSObject> entry : ((NSDictionary) object).entrySet()) {
                dict.put(entry.getKey(), wrap(entry.getValue()));
            }
            return dict;
        }
        if (object instanceof NSString) {
            return new Value(((NSString) object).getContent());
        }
        // numbers, booleans, dates and data keep their text form
        return object == null ? null : new Value(object.toString());
    }
}
