/*
 * Flow collector that passes a retrofit Response's converted body straight to an SdkCallback. It
 * checks neither status nor null, so an unsuccessful response delivers a null body to
 * onSdkResponse.
 */
package app.api;

import callback.SdkCallback;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import retrofit2.Response;

public final class ResponseDataCollector implements FlowCollector {
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        this.callback.onSdkResponse(((Response) obj).body());
        return Unit.INSTANCE;
    }

    public final SdkCallback callback;

    public ResponseDataCollector(SdkCallback sdkCallback) {
        this.callback = sdkCallback;
    }
}
