/*
 * Works like DnsResponseOnlySender but also hands the listener a DnsInfoModel. The body is read as
 * a string, passed with the DNS info to onSdkResponseWithDns, then closed. create and invoke copy
 * the three captured values onto a new continuation and run it, and invokeSuspend completes in a
 * single pass.
 */
package app.api;

import callback.SdkCallback;
import java.io.Closeable;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.io.CloseableKt;
import okhttp3.ResponseBody;
import retrofit2.Response;

public final class DnsResponseSender extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Response response;
    public final SdkCallback listener;
    public final DnsInfoModel dnsHandler;

    public DnsResponseSender(Response response, SdkCallback listener, DnsInfoModel dnsHandler2, Continuation<Object> continuation) {
        super(2, continuation);
        this.response = response;
        this.listener = listener;
        this.dnsHandler = dnsHandler2;
    }

    @Override
    public final Continuation create(Object continuation, Continuation continuation2) {
        return new DnsResponseSender(this.response, this.listener, this.dnsHandler, continuation2);
    }

    @Override
    public final Object invoke(Object s, Object s2) {
        return ((DnsResponseSender)this.create((CoroutineScope)s, (Continuation)s2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        try {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure(o);
            // A null body gives a null closeable, which both closeFinally calls accept without
            // error.
            final Closeable closeable = (Closeable)this.response.body();
            final SdkCallback listener = this.listener;
            final DnsInfoModel dnsHandler = this.dnsHandler;
            Unit result;
            try {
                final ResponseBody body = (ResponseBody)closeable;
                // With no body the listener gets null, not an exception. string() reads the full
                // body and can throw IOException, which leaves through sneakyThrow.
                listener.onSdkResponseWithDns(body != null ? body.string() : null, dnsHandler);
                result = Unit.INSTANCE;
            } catch (Throwable t) {
                // The body is closed on the failure path too, keeping the original throwable and
                // adding any close error to it as suppressed.
                try {
                    throw t;
                } finally {
                    CloseableKt.closeFinally(closeable, t);
                }
            }
            // On success the close happens only after onSdkResponseWithDns returns, so the
            // listener never sees a closed body.
            CloseableKt.closeFinally(closeable, null);
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as IOException from reading the body) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
