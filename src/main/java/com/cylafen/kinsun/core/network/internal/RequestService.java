/*
 * Declares Retrofit endpoints that each take the target address through @Url, so an absolute URL
 * replaces the factory's base URL and a relative one is resolved against it. Every call returns an
 * RxJava Observable. The old* variants turn the body into a Gson JsonObject, while the rest map it
 * onto ResponseEntity. GET variants can add query parameters. POST variants send no body, a single
 * form field named Data, or a caller-built RequestBody.
 */
package com.cylafen.kinsun.core.network.internal;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 请求定义
 *
 */

public interface RequestService {
    @GET
    Observable<JsonObject> oldGet(@Url String url);

    @GET
    Observable<JsonObject> oldGetQueryMap(@Url String url, @QueryMap Map<String, String> options);

    /**
     * Form encoding sends the text as the URL-encoded body field Data=...
     */
    @FormUrlEncoded
    @POST
    Observable<JsonObject> oldPostForm(@Url String url,
                                       @Field("Data") String data);

    @POST
    Observable<JsonObject> oldPost(@Url String url);

    /**
     * The caller builds the RequestBody. These headers mark both the request and the expected
     * reply as JSON.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<JsonObject> oldPost(@Url String url, @Body RequestBody data);

    @GET
    Observable<ResponseEntity> get(@Url String url);

    @GET
    Observable<ResponseEntity> getQueryMap(@Url String url, @QueryMap Map<String, String> options);

    @FormUrlEncoded
    @POST
    Observable<ResponseEntity> postForm(@Url String url,
                                        @Field("Data") String data);

    @POST
    Observable<ResponseEntity> post(@Url String url);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<ResponseEntity> post(@Url String url, @Body RequestBody data);

}
