/*
 * Converts between sort options and their localized labels, and recognizes the fixed category
 * names. getSortOptionLabel and parseSortOption use the same string resources, so a shown label
 * parses back to its option.
 */
package app.extensions

import android.content.Context
import com.example.purpleiptv.R
import com.dorvobex.purplesdk.sdknums.PSSortOption

fun PSSortOption.getSortOptionLabel(context: Context): String {
    // Any option without its own label shows the default label.
    return when (this) {
        PSSortOption.DEFAULT ->
            context.getString(R.string.sort_default)
        PSSortOption.NEWEST_TO_OLDEST ->
            context.getString(R.string.sort_newest_to_oldest)
        PSSortOption.OLDEST_TO_NEWEST ->
            context.getString(R.string.sort_oldest_to_newest)
        PSSortOption.RECENTLY_ADDED ->
            context.getString(R.string.sort_recently_added)
        PSSortOption.AtoZ ->
            context.getString(R.string.sort_a_to_z)
        PSSortOption.ZtoA ->
            context.getString(R.string.sort_z_to_a)
        PSSortOption.RATING ->
            context.getString(R.string.sort_rating)
        else ->
            context.getString(R.string.sort_default)
    }
}

fun parseSortOption(label: String?, context: Context): PSSortOption {
    // Labels are compared case-insensitively with the current locale's strings. A null or
    // unmatched label yields DEFAULT, and if two strings are equal the earlier branch wins.
    return when {
        label.equals(context.getString(R.string.sort_default), ignoreCase = true) ->
            PSSortOption.DEFAULT
        label.equals(context.getString(R.string.sort_newest_to_oldest), ignoreCase = true) ->
            PSSortOption.NEWEST_TO_OLDEST
        label.equals(context.getString(R.string.sort_oldest_to_newest), ignoreCase = true) ->
            PSSortOption.OLDEST_TO_NEWEST
        label.equals(context.getString(R.string.sort_recently_added), ignoreCase = true) ->
            PSSortOption.RECENTLY_ADDED
        label.equals(context.getString(R.string.sort_a_to_z), ignoreCase = true) ->
            PSSortOption.AtoZ
        label.equals(context.getString(R.string.sort_z_to_a), ignoreCase = true) ->
            PSSortOption.ZtoA
        label.equals(context.getString(R.string.sort_rating), ignoreCase = true) ->
            PSSortOption.RATING
        else ->
            PSSortOption.DEFAULT
    }
}

fun isSystemCategory(categoryName: String?): Boolean {
    // Matching is exact and case-sensitive against four English names, so translated names, other
    // casing and null all return false.
    return when (categoryName) {
        "Favorites", "Recently Watched", "All", "Recently Added" -> true
        else -> false
    }
}
