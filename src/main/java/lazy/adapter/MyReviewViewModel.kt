/*
 * Event view model holding one lazy value, computed on first access.
 */
package lazy.adapter

import app.ui.common.ResultIdentityFunction
import app.event3.BaseEventViewModel

class MyReviewViewModel : BaseEventViewModel() {
    val lazyResult = lazy(ResultIdentityFunction(11))
}
