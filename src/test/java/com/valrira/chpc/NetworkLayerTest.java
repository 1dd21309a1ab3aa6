/*
 * Robolectric tests of the Retrofit client and the HttpCallback split between onSuccess and
 * onError. Outcome records whichever callback fires, and tests poll its done method until the
 * asynchronous call has answered. The cases cover the stored login token being sent, a server
 * error code, an unknown path, an unreachable server, an expired login, and a changed base URL.
 * Each one asserts the code and message onError received or the body onSuccess got.
 */
package com.valrira.chpc;

import android.content.Context;
import android.content.Intent;

import com.valrira.chpc.activity.DialogLoginOutActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.PersonalBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.net.RetrofitClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import config.ApiConfig;
import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NetworkLayerTest extends AppTest {

    /** What a callback was told. */
    static class Outcome<T> extends HttpCallback<T> {
        /**
         * Only one of success or code is set for a call, depending on which callback ran.
         */
        T success;
        Integer code;
        String msg;

        @Override
        public void onSuccess(Call<T> call, T response) {
            success = response;
        }

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        /**
         * A call has answered once either callback has fired; a successful response always has a
         * non-null body object here.
         */
        boolean done() {
            return success != null || code != null;
        }
    }

    @Test
    public void theLoginTokenIsStoredWhereTheScreensReadItAndSentWithEachRequest() {
        login();
        Context app = RuntimeEnvironment.getApplication();
        // The login token is saved in the Login shared preferences under token, and the store
        // knows it as a live session.
        String token = app.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("token", null);
        assertTrue(store.tokens.containsKey(token));

        Outcome<BaseResponse<PersonalBean>> personal = new Outcome<>();
        RetrofitClient.getAPIService().getPersonal().enqueue(personal);
        waitFor(personal::done);
        // The personal data comes back for the logged-in user, which shows the stored token went
        // out with the request.
        assertEquals("小明", personal.success.getData().getNick());
    }

    @Test
    public void answersSplitIntoSuccessAndTheServersError() {
        Outcome<BaseResponse> wrongPassword = new Outcome<>();
        RetrofitClient.getAPIService().postUserNameLogin("android", "username", "13800000000", "wrong", null, null, null)
                .enqueue((HttpCallback) wrongPassword);
        waitFor(wrongPassword::done);
        // A server error code in the body goes to onError with that code and the server's message,
        // not to onSuccess.
        assertNull(wrongPassword.success);
        assertEquals(40301, (int) wrongPassword.code);
        assertEquals("账号或密码错误", wrongPassword.msg);

        login();
        Outcome<BaseResponse> missing = new Outcome<>();
        RetrofitClient.getAPIService().postAddress("mobile/no_such_call", null, null, null, null, null, null, null).enqueue(missing);
        waitFor(missing::done);
        // A path the server doesn't know comes back as HTTP 404, reported through onError as code
        // 404.
        assertEquals(404, (int) missing.code);
    }

    @Test
    public void anUnreachableServerIsAnErrorToo() {
        // With the mock server stopped, the failed connection reaches onError as code -1.
        server.stop();
        Outcome<BaseResponse> outcome = new Outcome<>();
        RetrofitClient.getAPIService().getContactData().enqueue((HttpCallback) outcome);
        waitFor(outcome::done);
        assertEquals(-1, (int) outcome.code);
    }

    @Test
    public void anExpiredLoginOpensTheLoggedOutNotice() {
        Outcome<BaseResponse<PersonalBean>> personal = new Outcome<>();
        RetrofitClient.getAPIService().getPersonal().enqueue(personal);
        waitFor(personal::done);
        // Without a login the server answers 40001; besides onError, this starts the logged-out
        // notice with isOtherLogin false.
        assertEquals(40001, (int) personal.code);
        Intent notice = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DialogLoginOutActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(false, notice.getBooleanExtra("isOtherLogin", true));
    }

    @Test
    public void aNewBaseUrlGetsANewService() {
        // Changing the base URL alone makes getAPIService build a client for it, so the call fails
        // to connect and reports -1.
        ApiConfig.baseUrl = "http://127.0.0.1:1/";
        Outcome<BaseResponse> outcome = new Outcome<>();
        RetrofitClient.getAPIService().getContactData().enqueue((HttpCallback) outcome);
        waitFor(outcome::done);
        assertEquals(-1, (int) outcome.code);
    }
}
