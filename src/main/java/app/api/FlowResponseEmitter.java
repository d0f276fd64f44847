/*
 * Turns each Retrofit response emitted by a flow into a callback. emit wraps the response and the
 * SdkCallback in a DnsResponseOnlySender and hands it to PurpleSDKKt.launchOnMain.
 */
package app.api;

import callback.SdkCallback;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;
import com.dorvobex.purplesdk.sdkcore.PurpleSDKKt;
import okhttp3.ResponseBody;
import retrofit2.Response;

public final class FlowResponseEmitter implements FlowCollector<Response<ResponseBody>> {
    public final SdkCallback emitter;

    public FlowResponseEmitter(SdkCallback callback) {
        this.emitter = callback;
    }

    @Override
    public final Object emit(final Response<ResponseBody> item, Continuation<? super Unit> continuation) {
        // The sender gets a null continuation of its own. This emit's continuation goes to
        // launchOnMain instead.
        Object launchOnMain = PurpleSDKKt.launchOnMain(new DnsResponseOnlySender(item, this.emitter, null), continuation);
        // Returning COROUTINE_SUSPENDED lets the collecting flow suspend until launchOnMain
        // resumes it. Any other result counts as finished and yields Unit.
        if (launchOnMain == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return launchOnMain;
        }
        return Unit.INSTANCE;
    }
}
