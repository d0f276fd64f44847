/*
 * Chained callback registration for a cloud playlist request: the success handler gets an Integer
 * status and an untyped Object payload, the error handler a PSCloudError, and both setters return
 * the builder.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.builders;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function2;

import com.dorvobex.purplesdk.sdkmodels.PSCloudError;

import kotlin.jvm.functions.Function1;

public interface PMediaMPlaylistRequestBuilder {
    @NotNull
    PMediaMPlaylistRequestBuilder onErrorResponse(@NotNull Function1<? super PSCloudError, Unit> error);
    @NotNull
    PMediaMPlaylistRequestBuilder onSuccessResponse(@NotNull Function2<? super Integer, Object, Unit> success);
}
