// Stand-in for the cross-promotion SDK's interstitial listener.
package com.fenvabex.libpromo;

public interface IPromoteAdListener {
    void onShown();

    void onClose();

    void onClick();
}
