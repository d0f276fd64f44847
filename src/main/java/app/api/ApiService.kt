/*
 * Declares Retrofit calls that each take an absolute address through @Url, so callers build every
 * URL themselves. Each method returns a Call that has not run yet, and the caller picks execute or
 * enqueue. Most replies come back as a raw ResponseBody for the caller to parse. getAvatarList and
 * getAllProfiles are decoded by Retrofit's converter instead.
 */
package app.api

import com.dorvobex.purplesdk.sdkmodels.AvatarListModel
import com.dorvobex.purplesdk.sdkmodels.cloudsync.mediamanagement.AllProfilesModel
import com.dorvobex.purplesdk.sdkmodels.cloudsync.mediamanagement.BulkFavouriteRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The media-cloud calls of ApiRepository (profiles, avatars, favourites, history, parental control,
 * AI search); every call takes a full URL. Maps are sent as a form, or as a JSON body where named so.
 */
interface ApiService {
    @GET
    fun fetch(@Url url: String): Call<ResponseBody>

    @GET
    fun fetchByUrl(@Url url: String): Call<ResponseBody>

    @GET
    fun fetchByQuery(@Url url: String): Call<ResponseBody>

    @GET
    fun requestUrl(@Url url: String): Call<ResponseBody>

    /**
     * The map's entries become headers of this one request.
     */
    @GET
    fun getWithHeaders(@Url url: String, @HeaderMap headers: HashMap<String, String>): Call<ResponseBody>

    @GET
    fun getAvatarList(@Url url: String): Call<AvatarListModel>

    /**
     * Decodes to a map whose values are lists of profiles, keyed by whatever keys the reply object
     * holds.
     */
    @GET
    fun getAllProfiles(@Url url: String): Call<Map<String, List<AllProfilesModel>>>

    @DELETE
    fun deleteRequest(@Url url: String): Call<ResponseBody>

    /**
     * Each map entry is sent as key=value in a form-encoded body, and Retrofit rejects a null key
     * or value with an exception.
     */
    @FormUrlEncoded
    @POST
    fun getResponse(@Url url: String, @FieldMap params: Map<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun fetchWithParams(@Url url: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun mapRequest(@Url url: String, @FieldMap params: Map<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun paramRequest(@Url url: String, @FieldMap params: Map<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun requestWithParams(@Url url: String, @FieldMap params: Map<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun postRequest(@Url url: String, @FieldMap params: Map<String, String>): Call<ResponseBody>

    @POST
    fun bulkFavourite(@Url url: String, @Body body: BulkFavouriteRequest): Call<ResponseBody>

    @POST
    fun mapBody(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Call<ResponseBody>

    @POST
    fun mapPath(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Call<ResponseBody>
}
