/*
 * Records collection state for performance and crashlytics plus a session sampling rate; the
 * no-argument constructor marks both SDKs not installed and uses a rate of 1.0.
 */
package app.sessions

import com.google.firebase.sessions.DataCollectionState

internal data class DataCollectionStatus(
    val performance: DataCollectionState,
    val crashlytics: DataCollectionState,
    val sessionSamplingRate: Double
) {
    constructor() : this(
        DataCollectionState.COLLECTION_SDK_NOT_INSTALLED,
        DataCollectionState.COLLECTION_SDK_NOT_INSTALLED,
        /* sessionSampleRate= */ 1.0
    )
}
