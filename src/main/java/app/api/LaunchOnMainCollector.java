/*
 * Flow collector that, for each retrofit Response, builds a DnsResponseSender from the response,
 * the SdkCallback and the DnsInfoModel and runs it through launchOnMain on the collector's
 * continuation.
 */
package app.api;

import callback.SdkCallback;
import com.dorvobex.purplesdk.sdkcore.PurpleSDKKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;
import retrofit2.Response;

public final class LaunchOnMainCollector implements FlowCollector {

    public final SdkCallback callback;
    public final DnsInfoModel dnsInfo;

    public LaunchOnMainCollector(SdkCallback sdkCallback, DnsInfoModel dnsInfoModel) {
        this.callback = sdkCallback;
        this.dnsInfo = dnsInfoModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Response response = (Response) obj;
        DnsInfoModel dnsInfoModel = this.dnsInfo;
        SdkCallback sdkCallback = this.callback;
        Object object = PurpleSDKKt.launchOnMain(new DnsResponseSender(response, sdkCallback, dnsInfoModel, null), continuation);
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If launchOnMain returns the COROUTINE_SUSPENDED marker, the marker is passed up so the
        // collecting coroutine suspends too; any other result is replaced by Unit.
        return object == coroutineSuspended ? object : Unit.INSTANCE;
    }
}
