/*
 * Launches the job that stores a fetched response for one stream type. Live, VOD and series each
 * start a coroutine in the auth data's scope, using LiveChannelSync, VodLoadJob or SaveSeriesJob.
 * Each job receives the raw response, the category list held in the shared Ref and a success
 * callback. The login type given to the job becomes ONESTREAM when either the login type or the
 * playlist type in loginData is ONESTREAM, and otherwise it is the caller's type. Any other stream
 * type reports error 6 to the error listener.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.sync.LiveChannelSync
import app.sync.SaveSeriesJob
import app.sync.VodLoadJob
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import config.OmdbRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The category list is read from the Ref's element only when a job is launched, so the job gets
 * whatever list the caller has stored there by then.
 */
internal class StreamTypeDispatcher(
    private val loginData: OmdbRequest,
    private val fetchDataRequest: PSFetchDataRequest,
    private val categoryListRef: Ref.ObjectRef<ArrayList<CategoryModel>>
) : (String, PSLoginType, PSStreamType) -> Unit? {
    /**
     * The result is Unit for the three launched branches. For other stream types it is the
     * listener's result, or null when no error listener is set.
     */
    override fun invoke(res: String, temp: PSLoginType, streamType: PSStreamType): Unit? =
        when (streamType) {
            PSStreamType.LIVE -> {
                // Example: an XSTREAM login type with an ONESTREAM playlist type still launches
                // with ONESTREAM, and temp is ignored.
                if (loginData.loginType == PSLoginType.ONESTREAM || loginData.playlistType == PSPlaylistType.ONESTREAM) {
                    // launch returns at once, so invoke finishes before the channels are stored,
                    // and completion is signalled only through PSFetchDataSuccessCall.
                    fetchDataRequest.psAuthData.scope.launch(
                        block = LiveChannelSync(
                            fetchDataRequest.psAuthData,
                            PSLoginType.ONESTREAM,
                            res,
                            categoryListRef.element,
                            PSFetchDataSuccessCall(fetchDataRequest)
                        )
                    )
                } else {
                    // Non-ONESTREAM logins pass the caller's login type through unchanged.
                    fetchDataRequest.psAuthData.scope.launch(
                        block = LiveChannelSync(
                            fetchDataRequest.psAuthData,
                            temp,
                            res,
                            categoryListRef.element,
                            PSFetchDataSuccessCall(fetchDataRequest)
                        )
                    )
                }
                // launch returns a Job, so the branch ends with Unit explicitly to fit the
                // declared Unit? result.
                Unit
            }

            // Same ONESTREAM rule as live, but VodLoadJob handles the response.
            PSStreamType.VOD -> {
                if (loginData.loginType == PSLoginType.ONESTREAM || loginData.playlistType == PSPlaylistType.ONESTREAM) {
                    fetchDataRequest.psAuthData.scope.launch(
                        block = VodLoadJob(
                            fetchDataRequest.psAuthData,
                            PSLoginType.ONESTREAM,
                            res,
                            categoryListRef.element,
                            PSFetchDataSuccessCall(fetchDataRequest)
                        )
                    )
                } else {
                    fetchDataRequest.psAuthData.scope.launch(
                        block = VodLoadJob(
                            fetchDataRequest.psAuthData,
                            temp,
                            res,
                            categoryListRef.element,
                            PSFetchDataSuccessCall(fetchDataRequest)
                        )
                    )
                }
                Unit
            }

            // Series jobs report completion through SuccessCallback, not PSFetchDataSuccessCall.
            PSStreamType.SERIES -> {
                if (loginData.loginType == PSLoginType.ONESTREAM || loginData.playlistType == PSPlaylistType.ONESTREAM) {
                    fetchDataRequest.psAuthData.scope.launch(
                        block = SaveSeriesJob(
                            fetchDataRequest.psAuthData,
                            PSLoginType.ONESTREAM,
                            res,
                            categoryListRef.element,
                            SuccessCallback(fetchDataRequest)
                        )
                    )
                } else {
                    fetchDataRequest.psAuthData.scope.launch(
                        block = SaveSeriesJob(
                            fetchDataRequest.psAuthData,
                            temp,
                            res,
                            categoryListRef.element,
                            SuccessCallback(fetchDataRequest)
                        )
                    )
                }
                // Unit again replaces the launched Job as this branch's value.
                Unit
            }

            else -> fetchDataRequest.hErrorListener?.invoke(
                PSError(
                    IllegalStateException("Do not forget to pass required credential"),
                    6
                )
            )
        }
}
