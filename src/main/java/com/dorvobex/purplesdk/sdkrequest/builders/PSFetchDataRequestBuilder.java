/*
 * Fluent callback registration: onResponse receives an Integer result and onError a PSError, and
 * each returns the builder so both can be set in one chained expression.
 */
package com.dorvobex.purplesdk.sdkrequest.builders;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import com.dorvobex.purplesdk.sdkmodels.PSError;

import kotlin.jvm.functions.Function1;

public interface PSFetchDataRequestBuilder {
    @NotNull
    PSFetchDataRequestBuilder onResponse(@NotNull Function1<? super Integer, Unit> response);

    @NotNull
    PSFetchDataRequestBuilder onError(@NotNull Function1<? super PSError, Unit> errorResponse);
}
