package loadmore

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem
import fu.InfoData
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeType
import state.view.ViewState

/**
 * The trailing load-more row of the recommendation scheme list. [isOnError] is up while the last page request failed
 * and the row shows its retry button; a retry posts ViewState.Failure.FailureNetwork to [listener] (the list's view
 * model), which clears the flag and requests the next page again.
 */
class LoadMoreItemViewModel(private val listener: EntityEventListener) :
    InfoData, ViewTypedItem<RecommendationListSchemeType> {

    val isOnError = ObservableBoolean(false)

    override fun onClick() {
        listener.onEntityAdded(ViewState.Failure.FailureNetwork)
    }

    override fun getChecked(): ObservableBoolean = isOnError

    override val viewType: Int
        get() = RecommendationListSchemeType.LOAD_MORE.ordinal
}
