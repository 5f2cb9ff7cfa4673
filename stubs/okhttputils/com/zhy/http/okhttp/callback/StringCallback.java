// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry here serves: the callback that
// OkHttpUtils hands the answer's body text to, on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(Object response, int id);
}
