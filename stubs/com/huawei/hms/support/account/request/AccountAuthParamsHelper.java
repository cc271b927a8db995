// Stand-in for HMS account: builds AccountAuthParams from a base set.
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    private final boolean game;
    private boolean authorizationCode;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        game = params.game;
        authorizationCode = params.authorizationCode;
    }

    /**
     * The HMS helper has more options, such as setEmail.
     */
    public AccountAuthParamsHelper setAuthorizationCode() {
        authorizationCode = true;
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(game, authorizationCode);
    }
}
