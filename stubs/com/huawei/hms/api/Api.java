// Stand-in for the HMS API client: identifies a service API a client is built with.
package com.huawei.hms.api;

public final class Api {
}
