/*
 * Raw Retrofit calls whose full URL is built by the caller. Each call returns the unparsed
 * ResponseBody.
 */
package app.network

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The calls of SdkResponseHandler; every call takes a full URL. */
interface PsApiInterface {
    @GET
    fun call(@Url url: String): Call<ResponseBody>

    @GET
    fun fetchBody(@Url url: String): Call<ResponseBody>

    /**
     * Sends the map entries as form fields of a url-encoded POST body.
     */
    @FormUrlEncoded
    @POST
    fun postWithMap(@Url url: String, @FieldMap params: Map<String, String>): Call<ResponseBody>
}
