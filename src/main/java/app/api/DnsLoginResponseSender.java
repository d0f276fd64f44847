/*
 * Delivers a DNS login response string and its DNS info to an SdkCallback inside a coroutine, then
 * cancels the job of the repository's scope. create copies the four captured values into a new
 * instance bound to the given continuation. invoke runs that copy with Unit, and invokeSuspend
 * does all the work in one pass with no suspension point.
 */
package app.api;

import callback.SdkCallback;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class DnsLoginResponseSender extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SdkCallback listener;
    public final String response;
    public final DnsInfoModel dnsHandler;
    public final NetworkRepository repository;

    public DnsLoginResponseSender(SdkCallback listener, DnsInfoModel dnsInfo, NetworkRepository repository, String response, Continuation<Object> continuation) {
        super(2, continuation);
        this.listener = listener;
        this.response = response;
        this.dnsHandler = dnsInfo;
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object continuation, Continuation continuation2) {
        return new DnsLoginResponseSender(this.listener, this.dnsHandler, this.repository, this.response, continuation2);
    }

    @Override
    public final Object invoke(Object s, Object s2) {
        // The first argument is cast to CoroutineScope but never used, so any other type fails
        // here with ClassCastException.
        return ((DnsLoginResponseSender)this.create((CoroutineScope)s, (Continuation)s2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If the value passed in is a failed Result, its exception is rethrown before the listener
        // is reached.
        ResultKt.throwOnFailure(o);
        this.listener.onSdkResponseWithDns(this.response, this.dnsHandler);
        // This runs after the callback, so the listener has the response before the scope is
        // cancelled. JobKt.cancel does nothing if the scope's context holds no Job.
        JobKt.cancel(this.repository.getScope().getCoroutineContext(), new CancellationException("cancel scope manually when DNS login via GET"));
        return Unit.INSTANCE;
    }
}
