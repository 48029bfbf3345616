/*
 * Converts incoming rollout assignments into Crashlytics rollout entries and stores them. Only
 * when the store reports a change does it submit the current rollouts to the metadata worker.
 */
package app.crashlytics

import android.util.Log
import app.crashlytics.metadata.CrashMetadata
import app.crashlytics.metadata.RolloutEntryImpl
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState
import app.crashlytics.rollouts.RolloutsSubscriber
import com.google.firebase.messaging.j

class RolloutListener(
    private val rolloutManager: CrashMetadata
) : RolloutsSubscriber {
    override fun onRolloutsUpdated(state: RolloutsState) {
        val rollouts = state
            .rolloutAssignments
            .map {
                // Parameter values are capped at 256 characters
                var parameterValue = it.parameterValue
                // For example, a 300-character value keeps only its first 256 characters.
                if (parameterValue.length > 256) {
                    parameterValue = parameterValue.substring(0, 256)
                }
                RolloutEntryImpl(
                    it.rolloutId,
                    it.parameterKey,
                    parameterValue,
                    it.variantId,
                    it.templateVersion
                )
            }
        // Holding the store's lock makes the update and the following read one step, so the list
        // submitted is the one this update produced.
        synchronized(rolloutManager.rolloutStore) {
            if (rolloutManager.rolloutStore.updateRollouts(rollouts)) {
                val currentRollouts = rolloutManager.rolloutStore.getRollouts()
                // Submits a snapshot of the stored rollouts only when updateRollouts returned
                // true, so an unchanged state submits nothing.
                rolloutManager.worker.submit(j(rolloutManager, 1, currentRollouts))
            }
        }
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG))
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
    }
}
