/*
 * Chained callback registration for a cloud request: the success handler takes an Integer status
 * and an untyped Object payload, the error handler takes a PSCloudError, and each setter returns
 * the builder.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.builders;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function2;

import com.dorvobex.purplesdk.sdkmodels.PSCloudError;

import kotlin.jvm.functions.Function1;

public interface PMMParentalControlRequestBuilder {
    @NotNull
    PMMParentalControlRequestBuilder onErrorResponse(@NotNull Function1<? super PSCloudError, Unit> error);
    @NotNull
    PMMParentalControlRequestBuilder onSuccessResponse(@NotNull Function2<? super Integer, Object, Unit> success);
}
