package com.fenvabex.network.callback;

/**
 * Answer of an HttpUtils request, delivered on the main thread.
 */
public abstract class StringCallback {

    public abstract void onSuccess(String result);

    public abstract void onFailure(Throwable t);
}
