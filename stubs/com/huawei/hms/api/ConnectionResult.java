// Stand-in for the HMS API client: why a connection failed (the stand-in client never fails to connect).
package com.huawei.hms.api;

public class ConnectionResult {
}
