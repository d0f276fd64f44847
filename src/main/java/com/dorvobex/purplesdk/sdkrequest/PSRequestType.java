/*
 * Declares eight enum constants and exposes them through getEntries as one read-only EnumEntries
 * list, created from values() at class initialisation and shared by every caller.
 */
package com.dorvobex.purplesdk.sdkrequest;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PSRequestType {
    LOGIN,
    FETCH_DATA,
    GET_DESCRIPTION,
    GET_TMDB_INFO,
    SEARCH_TMDB,
    SEARCH_OMDB,
    TMDB_ACTOR_SEARCH,
    ACTORS_MOVIES_AND_SERIES;

    private static final EnumEntries<PSRequestType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PSRequestType> getEntries() {
        return $ENTRIES;
    }
}
