/*
 * Coroutine body that reports status 200 with an empty string payload to the hSuccessListener of a
 * PMMParentalControlRequest, or does nothing when no listener is set. invoke copies it onto the
 * supplied continuation through create and runs it immediately; the body never suspends, so the
 * listener runs synchronously on the calling thread.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

public final class ParentalControlSuccessNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
        public final PMMParentalControlRequest this$0;

        public ParentalControlSuccessNotifier(PMMParentalControlRequest $this, Continuation $completion) {
            super(2, $completion);
            this.this$0 = $this;
        }

        @Override // kotlin.jvm.functions.Function2
        public final Object invoke(Object p1, Object p2) {
            return ((ParentalControlSuccessNotifier) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
        public final Continuation create(Object value, Continuation $completion) {
            return new ParentalControlSuccessNotifier(this.this$0, $completion);
        }

        @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
        public final Object invokeSuspend(Object $result) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ResultKt.throwOnFailure($result);
            // Read once into a local so the null check and the call use the same listener.
            Function2 listener = this.this$0.hSuccessListener;
            if (listener != null) {
                // The body is identical to the B and C variants, so a listener cannot tell which
                // of the three fired.
                listener.invoke(Boxing.boxInt(200), "");
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
    }
