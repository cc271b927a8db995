// Stand-in for the HMS task API: a result that arrives later; every listener runs on the main looper,
// whether it was added before or after completion.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    // Used by the other stand-ins: a task that completes on the main looper with a result or an exception.
    public static <T> Task<T> completeLater(T result, Exception exception) {
        Task<T> task = new Task<>();
        post(() -> task.complete(result, exception));
        return task;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private void complete(T value, Exception e) {
        result = value;
        exception = e;
        complete = true;
        for (OnCompleteListener<T> l : listeners) {
            l.onComplete(this);
        }
        listeners.clear();
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (complete) {
            post(() -> listener.onComplete(this));
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        return addOnCompleteListener(t -> {
            if (t.isSuccessful()) {
                listener.onSuccess(result);
            }
        });
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return addOnCompleteListener(t -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }
}
