// Stand-in for HMS hwid sign-in: the signed-in account (no fields are read by the app).
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
}
