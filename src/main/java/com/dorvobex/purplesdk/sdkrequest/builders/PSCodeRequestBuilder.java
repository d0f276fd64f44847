/*
 * Fluent callback registration whose success handler takes an untyped Object, unlike the Integer
 * handlers of the other builders; onError takes a PSError handler, and both return the builder.
 */
package com.dorvobex.purplesdk.sdkrequest.builders;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import com.dorvobex.purplesdk.sdkmodels.PSError;

import kotlin.jvm.functions.Function1;

public interface PSCodeRequestBuilder {
    @NotNull
    PSCodeRequestBuilder onResponse(@NotNull Function1<Object, Unit> response);
    @NotNull
    PSCodeRequestBuilder onError(@NotNull Function1<? super PSError, Unit> errorResponse);
}
