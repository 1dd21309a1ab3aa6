/*
 * Declares every backend call as a Retrofit method that RetrofitClient turns into a Call. GET
 * methods send their @Query parameters in the URL; @FormUrlEncoded POST methods send their @Field
 * parameters as a form body. Each answer wraps its payload type in BaseResponse, and methods with
 * a raw BaseResponse leave the payload unparsed. Some paths are shared by two methods with
 * different payload types, so the caller must pick the one that matches what the server answers
 * for its arguments. Nothing here runs a request: the caller enqueues or executes the returned
 * Call.
 */
package com.valrira.chpc.net;

import com.valrira.chpc.activity.ExchangeHistoryActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.AddressBean;
import com.valrira.chpc.bean.AddressForEditBean;
import com.valrira.chpc.bean.AddressForGiftBean;
import com.valrira.chpc.bean.AdsData;
import com.valrira.chpc.bean.AppUpdateBean;
import com.valrira.chpc.bean.CashBackInfoBean;
import com.valrira.chpc.bean.CashBackListBean;
import com.valrira.chpc.bean.CreditsDetailBean;
import com.valrira.chpc.bean.CreditsGiftBean;
import com.valrira.chpc.bean.CreditsTaskBean;
import com.valrira.chpc.bean.CsrfTokenBean;
import com.valrira.chpc.bean.CustomContractData;
import com.valrira.chpc.bean.ExchangeDetailBean;
import com.valrira.chpc.bean.GoodsDetailDean;
import com.valrira.chpc.bean.HostDataBean;
import com.valrira.chpc.bean.LastVideoSeeData;
import com.valrira.chpc.bean.LoginResponseBean;
import com.valrira.chpc.bean.LoginResponseData;
import com.valrira.chpc.bean.MessageBean;
import com.valrira.chpc.bean.MyChapterBean;
import com.valrira.chpc.bean.MyCreditsBean;
import com.valrira.chpc.bean.OndemadVideoBean;
import com.valrira.chpc.bean.PersonalBean;
import com.valrira.chpc.bean.QuestionBean;
import com.valrira.chpc.bean.RecommendVideoBean;
import com.valrira.chpc.bean.SingleTaskMessage;
import com.valrira.chpc.bean.SubmitOrderBean;
import com.valrira.chpc.bean.SuperCoinTaskBean;
import com.valrira.chpc.bean.SuperRemindBean;
import com.valrira.chpc.bean.TaskAwardBean;
import com.valrira.chpc.bean.VideoCommentBeanNew;
import com.valrira.chpc.bean.VideoIsOrderBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's REST backend. Every answer is a BaseResponse; the token that login hands out travels
 * in the "token" header (InterceptorHelper).
 */
public interface APIService {

    /**
     * The token interceptor sends whatever is stored under "csrf" in TokenStore, so this value
     * reaches later requests only once the caller saves it there.
     */
    @GET("mobile/csrf_token")
    Call<BaseResponse<CsrfTokenBean>> getCsrfToken();

    @FormUrlEncoded
    @POST("mobile/login")
    Call<BaseResponse<LoginResponseBean>> postUserNameLogin(@Field("client") String client, @Field("type") String type,
            @Field("username") String username, @Field("password") String password, @Field("access_token") String accessToken,
            @Field("openid") String openid, @Field("login_type") String loginType);

    /**
     * appId is an int and goes into the form as its decimal text.
     */
    @FormUrlEncoded
    @POST("mobile/reg")
    Call<BaseResponse<LoginResponseBean>> postReg(@Field("phone") String phone, @Field("code") String code,
            @Field("password") String password, @Field("channel") String channel, @Field("app_id") int appId);

    /**
     * This "token" is a form field, separate from the "token" header that the interceptor adds to
     * every request.
     */
    @FormUrlEncoded
    @POST("mobile/one_click")
    Call<BaseResponse<LoginResponseData>> postOneClickVerify(@Field("phone") String phone, @Field("token") String token,
            @Field("type") String type, @Field("channel") String channel, @Field("invite") String invite, @Field("app_id") int appId);

    /**
     * Both this and sendMessageCaptcha post only a phone number, to different paths, and parse no
     * payload.
     */
    @FormUrlEncoded
    @POST("mobile/sms_code")
    Call<BaseResponse> postSMSCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("mobile/captcha")
    Call<BaseResponse> sendMessageCaptcha(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("mobile/change_password")
    Call<BaseResponse> postChangePassWord(@Field("phone") String phone, @Field("code") String code,
            @Field("password") String password, @Field("password_confirm") String passwordConfirm);

    @FormUrlEncoded
    @POST("mobile/email")
    Call<BaseResponse> postEmail(@Field("password") String password, @Field("email") String email);

    @FormUrlEncoded
    @POST("mobile/bind_email")
    Call<BaseResponse> postBindEmail(@Field("email") String email);

    @GET("mobile/personal")
    Call<BaseResponse<PersonalBean>> getPersonal();

    @FormUrlEncoded
    @POST("mobile/update_profile")
    Call<BaseResponse> postUpdateProfile(@Field("value") String value, @Field("field") String field);

    /**
     * Same path as the overload above, with an extra code field; the number of arguments picks the
     * overload.
     */
    @FormUrlEncoded
    @POST("mobile/update_profile")
    Call<BaseResponse> postUpdateProfile(@Field("value") String value, @Field("field") String field, @Field("code") String code);

    @GET("mobile/contact")
    Call<BaseResponse<CustomContractData>> getContactData();

    /**
     * The payload is a list of AdsData's nested DataBean, not AdsData itself.
     */
    @GET("mobile/ads")
    Call<BaseResponse<List<AdsData.DataBean>>> getAdsData();

    @GET("mobile/host")
    Call<BaseResponse<HostDataBean>> getHostDataInfo(@Query("app_id") int appId);

    @GET("mobile/last_video")
    Call<BaseResponse<LastVideoSeeData>> getLastVideoSee();

    @GET("mobile/app_update")
    Call<BaseResponse<AppUpdateBean>> getAppUpdateData();

    /**
     * Every device detail is a string, so the caller formats size and setup time before the call.
     */
    @FormUrlEncoded
    @POST("mobile/device")
    Call<BaseResponse> commitDeviceInfo(@Field("device_type") String deviceType, @Field("version") String version,
            @Field("mode") String mode, @Field("channel") String channel, @Field("app_size") String appSize,
            @Field("app_name") String appName, @Field("unique_id") String uniqueId, @Field("setup_time") String setupTime);

    @GET("mobile/credits")
    Call<BaseResponse<MyCreditsBean>> getMyCreditsData();

    /**
     * All four queries are strings; Retrofit drops a query whose value is null, so unused filters
     * can be passed as null.
     */
    @GET("mobile/credits/logs")
    Call<BaseResponse<CreditsDetailBean>> getCreditsDetailData(@Query("type") String type, @Query("page") String page,
            @Query("start") String start, @Query("end") String end);

    @GET("mobile/credits/products")
    Call<BaseResponse<CreditsGiftBean>> getCreditsGiftData();

    @GET("mobile/exercise/today")
    Call<BaseResponse<List<QuestionBean>>> getExerciseOnceDay();

    /**
     * The token goes as a query parameter here, on top of the header the interceptor adds.
     */
    @GET("mobile/credits/product")
    Call<BaseResponse<GoodsDetailDean>> getGoodsData(@Query("id") String id, @Query("token") String token);

    @FormUrlEncoded
    @POST("mobile/credits/favorite")
    Call<BaseResponse> addFavoriteGift(@Field("id") String id);

    @FormUrlEncoded
    @POST("mobile/credits/unfavorite")
    Call<BaseResponse> removeFavoriteGift(@Field("id") String id);

    /**
     * Quantity and address id are sent as text fields.
     */
    @FormUrlEncoded
    @POST("mobile/credits/exchange")
    Call<BaseResponse> postExchangGift(@Field("id") String id, @Field("num") String num, @Field("address_id") String addressId);

    /**
     * The payload type is nested in ExchangeHistoryActivity, so this interface depends on that
     * activity class.
     */
    @GET("mobile/credits/orders")
    Call<BaseResponse<List<ExchangeHistoryActivity.ExchangeRecord>>> getCreditsOrder(@Query("token") String token,
            @Query("start") String start, @Query("end") String end, @Query("type") String type);

    @GET("mobile/credits/express")
    Call<BaseResponse<ExchangeDetailBean>> getExpressData(@Query("id") String id, @Query("token") String token);

    @GET("mobile/credits/addresses")
    Call<BaseResponse<List<AddressBean>>> getAddressList(@Query("token") String token);

    /**
     * Same path as getAddressList but with no token query, relying on the header alone, and parsed
     * into a different bean.
     */
    @GET("mobile/credits/addresses")
    Call<BaseResponse<List<AddressForGiftBean>>> getGiftAddressForCredits();

    @GET("mobile/credits/address")
    Call<BaseResponse<AddressForEditBean>> getAddressData(@Query("id") String id, @Query("token") String token);

    @FormUrlEncoded
    @POST
    Call<BaseResponse> postAddress(@Url String url, @Field("province_id") String provinceId, @Field("city_id") String cityId,
            @Field("area_id") String areaId, @Field("address") String address, @Field("realname") String realname,
            @Field("mobile") String mobile, @Field("default") String isDefault);

    @GET("mobile/cashback")
    Call<BaseResponse<CashBackInfoBean>> getCashBackInfo();

    /**
     * Named get, but it is a form POST carrying a phone number and code.
     */
    @FormUrlEncoded
    @POST("mobile/cashback/qualification")
    Call<BaseResponse> getCashBackQualification(@Field("phone") String phone, @Field("code") String code);

    /**
     * page is an int here, unlike the string pages of the credit logs.
     */
    @GET("mobile/cashback/list")
    Call<BaseResponse<CashBackListBean>> getCashBackListInfo(@Query("page") int page);

    @FormUrlEncoded
    @POST("mobile/cashback/withdraw")
    Call<BaseResponse> getCashBack(@Field("phone") String phone, @Field("code") String code, @Field("type") String type,
            @Field("account") String account, @Field("money") String money);

    @FormUrlEncoded
    @POST("mobile/cashback/account")
    Call<BaseResponse> bindCashBackAccount(@Field("account") String account, @Field("realname") String realname);

    @FormUrlEncoded
    @POST("mobile/refund")
    Call<BaseResponse> postRefund(@Field("reason") String reason, @Field("oid") String oid);

    @GET("mobile/messages")
    Call<BaseResponse<MessageBean>> getMessageData(@Query("app_id") int appId);

    @GET("mobile/reminds")
    Call<BaseResponse<List<SuperRemindBean>>> getSuperRemindListData(@Query("app_id") int appId, @Query("page") int page);

    /**
     * ids is one string; several ids must already be joined into it by the caller, and the same
     * holds for postDeleteMessage.
     */
    @FormUrlEncoded
    @POST("mobile/reminds/read")
    Call<BaseResponse> postMarkMessageReaded(@Field("ids") String ids);

    @FormUrlEncoded
    @POST("mobile/reminds/delete")
    Call<BaseResponse> postDeleteMessage(@Field("ids") String ids);

    @GET("mobile/ondemand")
    Call<BaseResponse<List<OndemadVideoBean>>> getOndemandVideoListData();

    /**
     * pageId and client go as queries alongside the app id.
     */
    @GET("mobile/chapters")
    Call<BaseResponse<MyChapterBean>> getMyChapter(@Query("app_id") int appId, @Query("page_id") int pageId, @Query("client") String client);

    @GET("mobile/tasks")
    Call<BaseResponse<CreditsTaskBean>> getCreditsTaskData(@Query("type") String type);

    /**
     * Same path and query as getCreditsTaskData; only the type the answer is parsed into differs,
     * so the type value sent must match the payload Gson expects.
     */
    @GET("mobile/tasks")
    Call<BaseResponse<List<SuperCoinTaskBean>>> getSuperCoinTaskData(@Query("type") String type);

    @FormUrlEncoded
    @POST("mobile/tasks/claim")
    Call<BaseResponse<SingleTaskMessage>> getTaskMessage(@Field("id") int id);

    /**
     * Same claim path and field as getTaskMessage; the two differ only in the payload type Gson
     * parses the answer into.
     */
    @FormUrlEncoded
    @POST("mobile/tasks/claim")
    Call<BaseResponse<TaskAwardBean>> getTaskAward(@Field("id") int id);

    @GET("mobile/exercise/video")
    Call<BaseResponse<RecommendVideoBean>> getRecommendVideoData(@Query("qid") int questionId);

    @GET("mobile/video/ordered")
    Call<BaseResponse<VideoIsOrderBean>> getVideoIsOrderData(@Query("vid") String vid);

    @FormUrlEncoded
    @POST("mobile/order")
    Call<BaseResponse<SubmitOrderBean>> postSubmitOrder(@Field("cid") String cid, @Field("sid") String sid, @Field("vid") String vid);

    /**
     * questionId goes as "qid", and type and source are int codes sent as text.
     */
    @FormUrlEncoded
    @POST("mobile/exercise/feedback")
    Call<BaseResponse> postExcerciseFeedback(@Field("qid") int questionId, @Field("type") int type, @Field("source") int source,
            @Field("desc") String desc);

    @GET("mobile/comments")
    Call<BaseResponse<VideoCommentBeanNew>> getVideoComment(@Query("cid") String cid);

    /**
     * Both id and type are ints sent as form text.
     */
    @FormUrlEncoded
    @POST("mobile/comment/like")
    Call<BaseResponse> commitCommentLike(@Field("id") int id, @Field("type") int type);

    /**
     * shareId is sent as the form field "share_id".
     */
    @FormUrlEncoded
    @POST("mobile/share_log")
    Call<BaseResponse> postShareLog(@Field("platform") String platform, @Field("share_id") int shareId);
}
