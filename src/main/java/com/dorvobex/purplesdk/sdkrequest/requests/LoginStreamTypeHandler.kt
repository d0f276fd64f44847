/*
 * Starts parsing a fetched response body for ONESTREAM logins. VOD bodies go to LoadVodStreamsJob
 * and series bodies go to SeriesLoader, each launched on the stream repository's scope. Results
 * return to the fetch request through ActorsVodListCallback or SeriesListForwarder. Any other
 * login type or stream type does nothing.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import app.sync.LoadVodStreamsJob
import app.sync.SeriesLoader
import app.sync.StreamRepository
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import kotlinx.coroutines.launch

// Handles login stream type logic for fetch login
internal class LoginStreamTypeHandler(
    private val streamContext: OmdbRequest,
    private val fetchRequest: PSFetchDataRequest,
    private val responseBody: String
) : (PSLoginType, PSStreamType) -> Unit {
    override fun invoke(loginType: PSLoginType, streamType: PSStreamType) {
        when (loginType) {
            PSLoginType.ONESTREAM -> {
                // The branch follows the stream type held by streamContext. For example, a
                // ONESTREAM login whose streamContext has type SERIES reaches the SeriesLoader
                // branch.
                when (streamContext.streamType) {
                    PSStreamType.VOD -> {
                        val streamRepository = fetchRequest.psAuthData
                        val onCompletion = ActorsVodListCallback(fetchRequest)
                        // launch returns at once, so invoke ends before loading starts; the parsed
                        // list arrives later through onCompletion.
                        streamRepository.scope.launch {
                            LoadVodStreamsJob(streamRepository, loginType, responseBody, onCompletion)()
                        }
                    }
                    PSStreamType.SERIES -> {
                        val streamRepository: StreamRepository = fetchRequest.psAuthData
                        val onCompletion = SeriesListForwarder(fetchRequest)
                        streamRepository.scope.launch {
                            SeriesLoader(
                                streamRepository,
                                loginType,
                                responseBody,
                                onSeriesItem = onCompletion
                            ).load()
                        }
                    }
                    else -> {

                    }
                }
            }
            else -> {

            }
        }
    }
}
