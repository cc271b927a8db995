// Stand-in for HMS account: sign-in options (game or not, authorization code requested or not).
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams(false, false);
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams(true, false);

    final boolean game;
    final boolean authorizationCode;

    AccountAuthParams(boolean game, boolean authorizationCode) {
        this.game = game;
        this.authorizationCode = authorizationCode;
    }
}
