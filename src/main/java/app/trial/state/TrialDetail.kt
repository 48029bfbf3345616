/*
 * Trial detail holder; the constructor's enabled flag seeds an ObservableBoolean so bound views
 * follow later changes.
 */
package app.trial.state

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener

class TrialDetail(
    val id: Int,
    val title: String?,
    val detail: TrialStats?,
    val date: String?,
    val code: String?,
    enabled: Boolean,
    val status: EntityEventListener?
) {
    val enabled: ObservableBoolean = ObservableBoolean(enabled)
}
