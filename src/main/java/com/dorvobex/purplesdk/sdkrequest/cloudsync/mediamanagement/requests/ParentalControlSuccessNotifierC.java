/*
 * Coroutine body that reports status 200 with an empty string payload to the hSuccessListener of a
 * PMMParentalControlRequest, or does nothing when no listener is set. invoke copies it onto the
 * supplied continuation through create and runs it straight away; with no suspension points the
 * listener runs synchronously on the thread that calls invoke.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

public final class ParentalControlSuccessNotifierC extends SuspendLambda implements Function2<Object, Object, Object> {
        public final PMMParentalControlRequest this$0;

       public ParentalControlSuccessNotifierC(PMMParentalControlRequest $this, Continuation $completion) {
            super(2, $completion);
            this.this$0 = $this;
        }

        @Override // kotlin.jvm.functions.Function2
        public final Object invoke(Object p1, Object p2) {
            return ((ParentalControlSuccessNotifierC) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
        public final Continuation create(Object value, Continuation $completion) {
            return new ParentalControlSuccessNotifierC(this.this$0, $completion);
        }

        @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
        public final Object invokeSuspend(Object $result) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure($result);
            Function2 listener = this.this$0.hSuccessListener;
            if (listener != null) {
                // 200 is boxed because the listener takes objects; the payload is an empty string
                // rather than null, as in the other two variants.
                listener.invoke(Boxing.boxInt(200), "");
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
    }
