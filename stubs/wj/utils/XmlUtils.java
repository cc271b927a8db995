// Stand-in for the game engine's plist reader: looks products up in productInfo.plist
// (the downloaded file first, else the bundled asset).
package wj.utils;

import android.content.Context;

import com.fenvabex.utils.GameUtils;

import com.longevitysoft.android.xml.plist.PListXMLHandler;
import com.longevitysoft.android.xml.plist.PListXMLParser;
import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PListObject;
import com.longevitysoft.android.xml.plist.domain.Value;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class XmlUtils {
    public static class IapInfo {
        private final String productName;
        private final String productID;
        private final String productDescription;
        private final String productPrice;

        IapInfo(String productName, String productID, String productDescription, String productPrice) {
            this.productName = productName;
            this.productID = productID;
            this.productDescription = productDescription;
            this.productPrice = productPrice;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductID() {
            return productID;
        }

        public String getProductDescription() {
            return productDescription;
        }

        public String getProductPrice() {
            return productPrice;
        }
    }

    private static XmlUtils instance;
    private final Context context;

    private XmlUtils(Context context) {
        this.context = context;
    }

    public static synchronized XmlUtils getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new XmlUtils(context.getApplicationContext());
        }
        return instance;
    }

    public IapInfo getIapInfoByPID(String pid) {
        try (InputStream input = open()) {
            PListXMLParser parser = new PListXMLParser();
            parser.setHandler(new PListXMLHandler());
            parser.parse(input);
            PListObject root = parser.getHandler().getPlist().getRootElement();
            if (!(root instanceof Array)) {
                return null;
            }
            Array array = (Array) root;
            for (int i = 0; i < array.size(); i++) {
                if (!(array.get(i) instanceof Dict)) {
                    continue;
                }
                Dict dict = (Dict) array.get(i);
                String id = text(dict, "productID");
                if (id != null && id.equals(pid)) {
                    return new IapInfo(text(dict, "productName"), id,
                            text(dict, "productDescription"), text(dict, "productPrice"));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private InputStream open() throws IOException {
        String dir;
        if (GameUtils.isUnityGame()) {
            dir = context.getExternalFilesDir(null) + "/store/productInfo.plist";
        } else {
            dir = context.getFilesDir() + "/store/productInfo.plist";
        }
        File file = new File(dir);
        if (file.exists()) {
            return new FileInputStream(file);
        }
        return context.getAssets().open("store/productInfo.plist");
    }

    private static String text(Dict dict, String key) {
        Value value = dict.getConfiguration(key);
        return value == null ? null : value.getValue();
    }
}
