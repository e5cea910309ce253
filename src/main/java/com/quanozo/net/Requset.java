/*
 * Declares the HTTP calls the app makes to the quanozo server, and Retrofit builds the
 * implementation at runtime from these annotations. Methods that return Observable go through an
 * RxJava adapter and send nothing until something subscribes. Methods that return Call run only
 * when the caller executes or enqueues them. A String result is the response body as text, and
 * each HttpData_ result is converted from the body by whatever converter the Retrofit instance is
 * built with. Bind, unbind, key, offline state, register, logins, registration gift and the
 * raw-string call all post to the same service path. Each of those calls puts every map entry into
 * the URL query and leaves the POST body empty.
 */
package com.quanozo.net;

import com.quanozo.messageevent.HttpData_Bind;
import com.quanozo.messageevent.HttpData_BookAndUserBetween;
import com.quanozo.messageevent.HttpData_ChangePassword;
import com.quanozo.messageevent.HttpData_IsOffLine;
import com.quanozo.messageevent.HttpData_OffLine;
import com.quanozo.messageevent.HttpData_PIN;
import com.quanozo.messageevent.HttpData_PhoneLogin;
import com.quanozo.messageevent.HttpData_RegisterGive;
import com.quanozo.messageevent.HttpData_Regiter;
import com.quanozo.messageevent.HttpData_ThirdLogin;
import com.quanozo.messageevent.HttpData_UnBind;
import com.quanozo.messageevent.HttpData_UploadYuying;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit service for the quanozo server. Most calls share one endpoint, and the operation is
 * chosen by what goes in the query or form map. Paths without a leading slash are resolved against
 * the base URL's path, while paths with one are resolved from the host root.
 */
public interface Requset {
    //banner 接口
    @POST("quanozo-server/rest/api/service")
    Observable<String> getBanner(@Query("method") String method);

    /**
     * Unlike the QueryMap calls, this sends the map as an application/x-www-form-urlencoded body,
     * so the parameters stay out of the URL. An empty map produces an empty body. A null key or
     * null value in the map makes Retrofit throw when the request is built, so callers must fill
     * every entry.
     */
    @POST("/quanozo-server/rest/api/service")
    @FormUrlEncoded
    Observable<String> send(@FieldMap Map<String, String> info);

    /**
     * Declared the same way as send, with the same path, encoding and map parameter, so both
     * methods produce identical requests for the same map. Only the map contents tell the server
     * which operation is wanted. The result is the undecoded response body text, and the caller
     * parses it.
     */
    @POST("/quanozo-server/rest/api/service")
    @FormUrlEncoded
    Observable<String> giftBook(@FieldMap Map<String, String> info);

    //文件上传接口
    @Multipart
    @POST("quanozo-server/memberEvaluate/addEvaluate?")
    Observable<HttpData_UploadYuying> uploadYuying(@Query("memberId") String memberId,
                                                   @Query("resource") String resource,
                                                   @Query("type") String type,
                                                   @Query("score") String score,
                                                   @Query("bookId") String bookId,
                                                   @Query("gevalIsAnonymous") String gevalIsAnonymous,
                                                   @Query("comment") String comment,
                                                   @Query("title") String title,
                                                   @Query("voiceDuration") String voiceDuration,
                                                   @Part MultipartBody.Part file);

    //意见反馈接口
    @POST("/quanozo-server/feedback/save.do")
    Observable<String> yijianfankui(@Query("feedbackMember_name") String feedbackMember_name,
                                    @Query("feedbackContent") String feedbackContent,
                                    @Query("resource") String resource,
                                    @Query("memberId") String memberId,
                                    @Query("feedbackAdd_time") String feedbackAdd_time);

    //书本和用户的关系
    @GET("quanozo-server/member/newWhatIsTheRelationshipBetweenUserAndBook")
    Observable<HttpData_BookAndUserBetween> getHttpData_BookAndUserBetween(@Query("memberId") int memberId,
                                                                           @Query("bookId") int bookId,
                                                                           @Query("resource") String resource);

    //修改密码接口
    @POST("quanozo-server/member/modifyPassword.do")
    @FormUrlEncoded
    Call<HttpData_ChangePassword> getHttpData_ChangePassword_Post(@Query("memberName") String memberName,
                                                                  @Field("password") String password,
                                                                  @Query("resource") String resource);

    //解绑接口
    @POST("quanozo-server/rest/api/service")
    Call<HttpData_UnBind> getHttpData_UnBind_Post(@QueryMap Map<String, String> params);

    //密钥接口
    @POST("quanozo-server/rest/api/service")
    Call<HttpData_PIN> getHttpData_PIN_Post(@QueryMap Map<String, String> params);

    //绑定接口
    @POST("quanozo-server/rest/api/service")
    Call<HttpData_Bind> getHttpData_Bind_Post(@QueryMap Map<String, String> params);

    //是否离线接口
    @POST("quanozo-server/rest/api/service")
    Call<HttpData_IsOffLine> getHttpData_IsOffLine(@QueryMap Map<String, String> params);

    //离线接口
    @POST("quanozo-server/rest/api/service")
    Call<HttpData_OffLine> getHttpData_OffLine_Post(@QueryMap Map<String, String> params);

    //注册接口
    @POST("quanozo-server/rest/api/service")
    Call<HttpData_Regiter> getHttpData_Register_Post(@QueryMap Map<String, String> params);

    //第三方登录接口
    @POST("quanozo-server/rest/api/service")
    Call<HttpData_ThirdLogin> getHttpData_ThirdLogin_Post(@QueryMap Map<String, String> params);

    //手机登录接口
    @POST("quanozo-server/rest/api/service")
    Call<HttpData_PhoneLogin> getHttpData_PhoneLogin_Post(@QueryMap Map<String, String> params);

    //注册赠送接口
    @POST("quanozo-server/rest/api/service")
    Call<HttpData_RegisterGive> getHttpData_RegisterGive_Post(@QueryMap Map<String, String> params);

    //返回原始字符串的通用接口
    @POST("quanozo-server/rest/api/service")
    Call<String> getString_Post(@QueryMap Map<String, String> params);


}
