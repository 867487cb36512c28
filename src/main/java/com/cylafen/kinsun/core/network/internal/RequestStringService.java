/*
 * Mirrors the old* endpoints of RequestService but returns the raw response body as a String. This
 * relies on the scalars converter installed by RetrofitStringFactory, so callers parse the text
 * themselves.
 */
package com.cylafen.kinsun.core.network.internal;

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

public interface RequestStringService {
    @GET
    Observable<String> oldGet(@Url String url);

    @GET
    Observable<String> oldGetQueryMap(@Url String url, @QueryMap Map<String, String> options);

    /**
     * Uses the same single Data form field as the JSON service.
     */
    @FormUrlEncoded
    @POST
    Observable<String> oldPostForm(@Url String url,
                                   @Field("Data") String data);

    @POST
    Observable<String> oldPost(@Url String url);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<String> oldPost(@Url String url, @Body RequestBody data);
}
