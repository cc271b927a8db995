// Stand-in for HMS account: the signed-in account (no fields are read by the app).
package com.huawei.hms.support.account.result;

public class AuthAccount {
}
