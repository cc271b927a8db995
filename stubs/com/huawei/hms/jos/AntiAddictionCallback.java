// Stand-in for HMS JOS: called when play time rules for minors require the game to exit.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
