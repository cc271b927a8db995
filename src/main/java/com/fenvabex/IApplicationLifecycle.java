/*
 * Declares application-level callbacks for base-context attach, creation and termination.
 */
package com.fenvabex;

import android.content.Context;

public interface IApplicationLifecycle {

    void attachBaseContext(Context base);

    void onApplicationCreate();

    void onTerminate();

}
