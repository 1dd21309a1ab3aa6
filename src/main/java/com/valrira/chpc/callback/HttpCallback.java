/*
 * Subclasses implement the two abstract methods and pass an instance to Call.enqueue, and
 * onResponse decides which of them runs. It checks the HTTP layer first, then the BaseResponse
 * code, and opens the notice before reporting the error.
 */
package com.valrira.chpc.callback;

import android.content.Intent;

import com.valrira.chpc.activity.DialogLoginOutActivity;
import com.valrira.chpc.application.MyApplication;
import com.valrira.chpc.baseclass.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splits an answer into onSuccess (code 0) and onError (the server's code and message, the HTTP
 * status, or -1 when the server can't be reached). Retrofit delivers both on the main thread
 * (RetrofitClient). An expired token (40001) or a login on another device (40002) also opens the
 * logged-out notice.
 */
public abstract class HttpCallback<T> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, T response);

    public abstract void onError(int code, String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // A non-2xx status or an empty body ends here with the HTTP code and reason, before any
        // cast, so onSuccess never receives null.
        if (!response.isSuccessful() || body == null) {
            onError(response.code(), response.message());
        } else if (body instanceof BaseResponse && ((BaseResponse) body).getCode() != 0) {
            int code = ((BaseResponse) body).getCode();
            if (code == 40001 || code == 40002) {
                // Started from the application object rather than an activity, which Android
                // allows only with FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(MyApplication.getInstance(), DialogLoginOutActivity.class);
                // The extra is true only for 40002 and false for 40001.
                intent.putExtra("isOtherLogin", code == 40002);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getInstance().startActivity(intent);
            }
            // Runs for 40001 and 40002 as well, so the caller gets onError alongside the notice.
            onError(code, ((BaseResponse) body).getMsg());
        } else {
            // Reached for a 2xx BaseResponse with code 0, or for any non-null body that is not a
            // BaseResponse, whose code is never checked.
            onSuccess(call, body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The Throwable is not examined, so every failure reports -1 with the same fixed message.
        onError(-1, "网络连接失败，请检查网络");
    }
}
