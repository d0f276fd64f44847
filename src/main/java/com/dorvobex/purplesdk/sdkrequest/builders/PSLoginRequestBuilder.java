/*
 * Offers the same Integer-result and PSError handlers as the other request builders, plus
 * setAsDefaultProfile, a no-argument setter that also returns the builder so it can be chained.
 */
package com.dorvobex.purplesdk.sdkrequest.builders;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import com.dorvobex.purplesdk.sdkmodels.PSError;

import kotlin.jvm.functions.Function1;

public interface PSLoginRequestBuilder {
    @NotNull
    PSLoginRequestBuilder onResponse(@NotNull Function1<? super Integer, Unit> response);

    @NotNull
    PSLoginRequestBuilder onError(@NotNull Function1<? super PSError, Unit> errorResponse);

    @NotNull
    PSLoginRequestBuilder setAsDefaultProfile();
}
