// Stand-in for the HMS task API: completion callback (success or failure).
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
