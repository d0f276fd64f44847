/*
 * Fluent callback registration: onResponse takes a handler for an Integer result and onError one
 * for a PSError, and each returns the builder so both calls can be chained.
 */
package com.dorvobex.purplesdk.sdkrequest.builders;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import com.dorvobex.purplesdk.sdkmodels.PSError;

import kotlin.jvm.functions.Function1;

public interface PSAuthRequestBuilder {
    @NotNull
    PSAuthRequestBuilder onResponse(@NotNull Function1<? super Integer, Unit> response);
    @NotNull
    PSAuthRequestBuilder onError(@NotNull Function1<? super PSError, Unit> errorResponse);
}
