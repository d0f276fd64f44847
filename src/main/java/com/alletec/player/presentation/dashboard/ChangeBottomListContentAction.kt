package com.alletec.player.presentation.dashboard

import com.alletec.player.utils.AppConstants

// Body of the coroutine started by changeBottomListContent
class ChangeBottomListContentAction(private val activity: DashboardUpdatedActivity)
{
    fun invokeSuspend() {
        // AppConstants.streamType is read when this runs, not when the action is created.
        activity.showStreamType(AppConstants.streamType)
    }
}
