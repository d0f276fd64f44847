/*
 * Chained callback registration for a cloud login request: the success handler takes an Integer
 * status plus an untyped Object payload that it must cast to use, and the error handler takes a
 * PSCloudError.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.builders;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function2;

import com.dorvobex.purplesdk.sdkmodels.PSCloudError;

import kotlin.jvm.functions.Function1;

public interface PMediaMLoginRequestBuilder {
    @NotNull
    PMediaMLoginRequestBuilder onErrorResponse(@NotNull Function1<? super PSCloudError, Unit> error);

    @NotNull
    PMediaMLoginRequestBuilder onSuccessResponse(@NotNull Function2<? super Integer, Object, Unit> success);
}
