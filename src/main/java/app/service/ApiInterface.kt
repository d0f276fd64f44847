/*
 * Declares the panel, playlist, EPG, config and outside-service endpoints as Retrofit calls. Each
 * call goes to the full URL the caller builds. Some return a raw body or text, and others are
 * turned into SDK models by Retrofit's converter.
 */
package app.service

import com.dorvobex.purplesdk.sdkmodels.SearchOMDBModel
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.search_tmdb.SearchActorTmdbModel
import com.dorvobex.purplesdk.sdkmodels.search_tmdb.SearchTmdbModel
import com.dorvobex.purplesdk.sdkmodels.tmdb_models.TmdbModel
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The panel, playlist, EPG, config and outside-service calls of NetworkRepository; every call takes a full URL. */
interface ApiInterface {
    @GET
    fun searchContent(@Url url: String): Call<ResponseBody>

    @POST
    fun postRequest(@Url url: String, @Body body: RequestBody): Call<ResponseBody>

    @Streaming
    @GET
    fun fetchContent(@Url url: String): Call<ResponseBody>

    @GET
    fun stringRequest(@Url url: String): Call<String>

    /**
     * Sends the device code and MAC address as two named parts of a multipart POST.
     */
    @Multipart
    @POST
    fun checkDeviceCode(
        @Url url: String,
        @Part("device_code") deviceCode: RequestBody,
        @Part("mac_address") macAddress: RequestBody
    ): Call<ResponseBody>

    /**
     * From here on, Retrofit's converter parses each reply straight into the named model instead
     * of handing back a raw body.
     */
    @GET
    fun getVpnModel(@Url url: String): Call<VpnModel>

    @GET
    fun searchOmdb(@Url url: String): Call<SearchOMDBModel>

    @GET
    fun tmdbDetail(@Url url: String): Call<TmdbModel>

    @GET
    fun searchTmdb(@Url url: String): Call<SearchTmdbModel>

    @GET
    fun searchActorTmdb(@Url url: String): Call<SearchActorTmdbModel>
}
