// Stand-in for HMS game services: the current player (no fields are read by the app).
package com.huawei.hms.jos.games;

public class Player {
}
