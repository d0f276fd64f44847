/*
 * Orders EPG entries by ascending start time, so sorting with it lists programmes chronologically.
 */
package com.alletec.player.presentation.show_channel_detail

import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription

class StartTimeComparator : Comparator<EPGModelDescription> {
    override fun compare(o1: EPGModelDescription, o2: EPGModelDescription): Int {
        return compareValues(o1.startTime, o2.startTime)
    }
}
