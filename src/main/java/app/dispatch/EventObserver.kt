package app.dispatch

import androidx.lifecycle.Observer
import app.survey.ui.SurveyKeywordFragment
import app.util3.ConsumableEvent

/**
 * The observer that CartActivity (kind 0), DPlusJoinBottomSheet (11), SurveyKeywordFragment (3) and
 * FollowArtistFragment (28) build on one stream each; kind selects the branch and the type target is
 * cast to. Only the kinds whose handling the observed stream and the host imply have a branch; any
 * other kind leaves the event unconsumed.
 */
class EventObserver(
  val kind: Int,
  val target: Any
) : Observer<Any?> {

  override fun onChanged(value: Any?) {
    when (kind) {

      3 -> {
        // SurveyKeywordViewModel's errors (errorReporter.report(Pair(throwable, false))) are shown as
        // a toast of the throwable's message, as the other survey steps (SurveyFragment,
        // SurveyCategoryFragment) show theirs.
        (value as ConsumableEvent<*>?)?.getContentIfNotHandled()?.let { error ->
          (target as SurveyKeywordFragment).showToast(((error as Pair<*, *>).first as Throwable).message)
        }
      }
    }
  }
}
