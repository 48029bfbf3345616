package affiliateshare

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.result5.UiEvent
import app.util3.SingleEventLiveData

/**
 * The share popup's state: the fields AffiliateShareBinding binds, the event stream the activity
 * hands to its ShareEventHandler ([liveData]) and the loading flag it shows a dialog for ([singleEvent]).
 */
class AffiliateShareState {
    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val imageUrl = ObservableField<String>()
    val circleImage = ObservableBoolean(false)
    val statusVisible = ObservableBoolean(false)
    val infoVisible = ObservableBoolean(false)
    val loginRequired = LoginRequired()
    val liveData = MutableLiveData<UiEvent>()
    val singleEvent = SingleEventLiveData<Boolean>()

    /** Whether a guest must sign in before sharing (the binding reads `b`). */
    class LoginRequired {
        @JvmField var b: Boolean = false
    }
}
