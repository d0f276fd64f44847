/*
 * Fluent builder contract for a request whose success handler receives a ConfigModel and whose
 * error handler receives a PSError. The four setters take an app code, a debug flag, an
 * application id and a Firebase app name, and every method returns the builder so settings and
 * handlers chain in one expression.
 */
package com.dorvobex.purplesdk.sdkrequest.builders;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import com.dorvobex.purplesdk.sdkmodels.ConfigModel;
import com.dorvobex.purplesdk.sdkmodels.PSError;

import kotlin.jvm.functions.Function1;

public interface PSConfigRequestBuilder {
    @NotNull
    PSConfigRequestBuilder onResponse(@NotNull Function1<? super ConfigModel, Unit> response);
    @NotNull
    PSConfigRequestBuilder onError(@NotNull Function1<? super PSError, Unit> errorResponse);
    @NotNull
    PSConfigRequestBuilder setAppCode(@NotNull String appCode);
    @NotNull
    PSConfigRequestBuilder setIsDebug(boolean isDebug);
    @NotNull
    PSConfigRequestBuilder setApplicationId(@NotNull String applicationId);
    @NotNull
    PSConfigRequestBuilder setFirebaseAppName(@NotNull String firebaseAppName);
}
