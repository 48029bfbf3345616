package trialtab

import androidx.lifecycle.LifecycleOwner
import trial.tracking.LanteVikTracker

/**
 * Builds the my-activity tab's log tracker over the tab's lifecycle owner (LanteVikMainInjector's
 * fifth factory; the activity creates it with its my-activity TrackerHolder).
 */
class TrialTabTracker : LanteVikTracker.Factory {
    override fun create(lifecycleOwner: LifecycleOwner): LanteVikTracker = LanteVikTracker(lifecycleOwner)
}
