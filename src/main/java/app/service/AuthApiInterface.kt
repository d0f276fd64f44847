/*
 * Declares the user-cloud endpoints for account, devices and plans as Retrofit calls on full
 * caller-built URLs. Most return a raw ResponseBody. Several POST methods share one signature and
 * differ only in name.
 */
package app.service

import com.dorvobex.purplesdk.sdkmodels.cloudsync.AddDeviceModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** The user-cloud calls of AuthRepository (account, devices, plans); every call takes a full URL. */
interface AuthApiInterface {
    /**
     * The device model is serialised by Retrofit's converter as the request body.
     */
    @POST
    fun addDevice(@Url url: String, @Body body: AddDeviceModel): Call<ResponseBody>

    @GET
    fun get(@Url url: String): Call<ResponseBody>

    @GET
    fun getRequest(@Url url: String): Call<ResponseBody>

    /**
     * Each map entry is appended to the URL as a query parameter.
     */
    @GET
    fun getRequest(@Url url: String, @QueryMap params: Map<String, String>): Call<ResponseBody>

    @GET
    fun singleParamRequest(@Url url: String): Call<ResponseBody>

    /**
     * The map entries are sent as url-encoded form fields, the same way as in the three POST
     * methods below.
     */
    @FormUrlEncoded
    @POST
    fun callWithParams(@Url url: String, @FieldMap params: Map<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun sendParams(@Url url: String, @FieldMap params: Map<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun sendWithParams(@Url url: String, @FieldMap params: Map<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun mapKeyRequest(@Url url: String, @FieldMap params: Map<String, String>): Call<ResponseBody>

    /**
     * The map goes through the converter as the request body, not as form fields.
     */
    @POST
    fun mapBodyFetch(@Url url: String, @Body body: Map<String, String>): Call<ResponseBody>
}
