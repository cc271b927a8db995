// Stand-in for the ad SDK's app download button: a plain button that shows its download status.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AppDownloadButton extends Button {
    public AppDownloadButton(Context context) {
        super(context);
    }

    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Nothing is ever downloaded here, so the status is always the first one.
    public void refreshStatus() {
        setText("Install");
    }
}
