/*
 * Flow collector that reads a retrofit Response body fully as a string and passes it to an
 * SdkCallback, passing null when there is no body. The body is closed once the callback returns or
 * throws, and any exception leaves emit unchanged.
 */
package app.api;

import callback.SdkCallback;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.flow.FlowCollector;
import okhttp3.ResponseBody;
import retrofit2.Response;

import java.io.Closeable;

public final class ResponseBodyCollector implements FlowCollector {

    public final SdkCallback callback;

    public ResponseBodyCollector(SdkCallback sdkCallback) {
        this.callback = sdkCallback;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        try {
            Closeable closeable = (Closeable) ((Response) obj).body();
            SdkCallback sdkCallback = this.callback;
            Unit unit;
            try {
                ResponseBody responseBody = (ResponseBody) closeable;
                // string() runs before onSdkResponse, so a read failure skips the callback but
                // still goes through the close below.
                sdkCallback.onSdkResponse(responseBody != null ? responseBody.string() : null);
                unit = Unit.INSTANCE;
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // closeFinally closes the body and adds any close failure to e as a suppressed
                    // exception, so e is still the exception rethrown; a null body is not closed.
                    CloseableKt.closeFinally(closeable, e);
                }
            }
            CloseableKt.closeFinally(closeable, null);
            return unit;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed, and
        // the unchecked cast lets the original exception pass through unchanged.
        throw (T) thrown;
    }
}
