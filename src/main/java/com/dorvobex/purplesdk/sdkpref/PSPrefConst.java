/*
 * Declares twelve enum constants and exposes them through getEntries as one read-only EnumEntries
 * list, built once from values() when the class initialises, in declaration order.
 */
package com.dorvobex.purplesdk.sdkpref;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Keep;

@Keep
public enum PSPrefConst {
    PS_KEY_CONNECTION_INFO_MODEL,
    PS_KEY_PROFILE_INFO_MODEL,
    PS_KEY_TIMEZONE,
    PS_KEY_SETTINGS_TIME_ZONE,
    PS_KEY_REMOTE_CONFIG,
    PS_KEY_CONFIG_BG_IMAGES,
    PS_KEY_COUNTRY,
    PS_KEY_MEDIA_M_ACCESS_TOKEN,
    PS_KEY_PURPLE_LOGIN_M_ACCESS_TOKEN,
    PS_KEY_PURPLE_USER_LOGIN_C_MODEl,
    PS_KEY_PURPLE_USER_MEDIA_LOGIN_C_MODEl,
    PS_KEY_PURCHASED;

    private static final EnumEntries<PSPrefConst> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PSPrefConst> getEntries() {
        return $ENTRIES;
    }
}
