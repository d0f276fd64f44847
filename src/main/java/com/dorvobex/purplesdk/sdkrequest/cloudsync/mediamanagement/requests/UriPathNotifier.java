/*
 * Coroutine body that passes the path part of an Android Uri to a one-argument callback. invoke
 * rebuilds it for the given continuation through create and runs invokeSuspend. That step reads
 * the path, calls the callback once and returns Unit.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;

public final class UriPathNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Called directly, with no null check, unlike the listener-based notifiers.
     */
    public final Function1<? super String, Unit> callback;
    public final Uri uri;

    public UriPathNotifier(Function1<? super String, Unit> function1, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.callback = function1;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UriPathNotifier(this.callback, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UriPathNotifier) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Function1<? super String, Unit> pathCallback;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        pathCallback = this.callback;
        // Uri.getPath returns the decoded path, so a URI whose path is /a/b gives "/a/b"; for an
        // opaque URI it can be null, and null is passed on as it is.
        String path = this.uri.getPath();
        pathCallback.invoke(path);
        return Unit.INSTANCE;
    }
}
