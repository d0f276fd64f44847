/*
 * Orders EPG descriptions by ascending startTime; compareValues places a null startTime before any
 * non-null one.
 */
package com.alletec.player.presentation.dashboard

import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription

// Sorting Comparator class for EPG
class EpgStartTimeComparator<T> : Comparator<EPGModelDescription> {
    override fun compare(a: EPGModelDescription, b: EPGModelDescription): Int {
        return compareValues(a.startTime, b.startTime)
    }
}
