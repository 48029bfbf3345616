package app.imagedetail

import androidx.lifecycle.Observer
import app.state.ViewState
import app.state7.Action
import app.util3.ConsumableEvent
import base.UiEvent
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import survey.category.ui.SurveyCategoryFragment

/**
 * Shared event observer: type 0 pages the image detail screen, any other type
 * moves between survey pages.
 */
class ImageNavObserver(
    val type: Int,
    val target: Any
) : Observer<Any?> {

    /**
     * The unchecked casts assume a type-0 observer is only attached to ConsumableEvent<UiEvent>
     * streams with an ImagesDetailActivity target; anything else throws ClassCastException.
     */
    override fun onChanged(t: Any?) {
        when (type) {
            // Kind 0 (the image detail screen's paging events) now stands in ImagesDetailActivity.onNavEvent.
            else -> {
                (t as ConsumableEvent<UiEvent>?)?.getContentIfNotHandled()?.let { properties ->
                    (target as SurveyCategoryFragment).run {
                        // Any non-zero type expects a SurveyCategoryFragment target; Failed maps
                        // to going back and Loading to going forward.
                        when (properties) {
                            is ViewState.Failed -> {
                                navigate(MoveType.PREVIOUS)
                            }
                            is ViewState.Loading -> {
                                navigate(MoveType.NEXT)
                            }
                        }
                    }
                }
            }
        }
    }
}
