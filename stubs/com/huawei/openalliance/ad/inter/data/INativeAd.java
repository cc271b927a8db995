// Stand-in for the ad SDK's native ad: image, label, title, ad sign and state.
package com.huawei.openalliance.ad.inter.data;

import java.util.List;

public interface INativeAd {
    List<ImageInfo> getImageInfos();

    boolean isValid();

    boolean isExpired();

    String getLabel();

    String getTitle();

    String getAdSign();

    void setAutoDownloadApp(boolean autoDownload);
}
