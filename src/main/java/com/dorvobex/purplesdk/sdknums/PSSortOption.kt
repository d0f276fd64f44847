package com.dorvobex.purplesdk.sdknums

/** Sort orders of the content lists; the queries bind the constant's name. */
enum class PSSortOption { DEFAULT, RECENTLY_ADDED, AtoZ, ZtoA, NEWEST_TO_OLDEST, OLDEST_TO_NEWEST, RATING }
