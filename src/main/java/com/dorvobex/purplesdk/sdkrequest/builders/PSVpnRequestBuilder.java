/*
 * Fluent callback registration whose success handler receives an ArrayList of VPN objects and
 * whose error handler receives a PSError; both methods return the builder so the calls can be
 * chained.
 */
package com.dorvobex.purplesdk.sdkrequest.builders;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import com.dorvobex.purplesdk.sdkmodels.PSError;
import com.dorvobex.purplesdk.sdkmodels.VPN;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public interface PSVpnRequestBuilder {
    @NotNull
    PSVpnRequestBuilder onResponse(@NotNull Function1<? super ArrayList<VPN>, Unit> response);
    @NotNull
    PSVpnRequestBuilder onError(@NotNull Function1<? super PSError, Unit> errorResponse);
}
