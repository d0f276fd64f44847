package callback

import app.api.DnsInfoModel
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import java.io.InputStream

/** Receives the outcome of an SDK network call, in whichever form the call delivers it. */
interface SdkCallback {
    fun onSdkResponse(response: Any?)
    fun onSdkError(t: Throwable)
    fun onSdkResponseInInputStream(inputStream: InputStream)
    fun onSdkResponseWithDns(response: Any?, dnsInfoModel: DnsInfoModel)
    fun onSdkToken(token: String)
    fun onSdkVpnResponse(vpn: VpnModel)
    fun onSdkCategory(categories: ArrayList<CategoryModel>)
}
