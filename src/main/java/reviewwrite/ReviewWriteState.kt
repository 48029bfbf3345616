package reviewwrite

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.util3.bind

class ReviewWriteState {
    val progressVisible = ObservableBoolean(false)
    val title = ObservableField<String>("")
    val editable = ObservableBoolean(false)
    /**
     * enabled is declared further down, but the listener only runs on later changes, after
     * construction has finished.
     */
    val searchText = ObservableField<String>("").apply {
        // A null or empty search text disables; any text enables.
        bind { enabled.set(!it.isNullOrEmpty()) }
        // While it holds a text (the too-short message) the minimum-length line shows, in red (ReviewActionHandler kind 2).
        bind { app.review2.ReviewActionHandler(2, this@ReviewWriteState).invoke(it.orEmpty()) }
    }
    val minLength = ObservableInt(0)
    val imageCount = ObservableInt(0)
    val currentLength = ObservableInt(0)
    val lengthText = ObservableField<String>("")
    val enabled = ObservableBoolean(false)
    val trialMode = ObservableBoolean(false)
    val trialPolicyTitle = ObservableField<String>("")
    val hasTrialPolicy = ObservableBoolean(false)
    val trialRequiredCount = ObservableInt(0)
    val noticeTitle = ObservableField<String>("")
    val noticeBody = ObservableField<String>("")
    val pending = ObservableBoolean(false)
    val trialRequiredText = ObservableField<String>("")
    /**
     * Written by ReviewWriteViewModel.updateSubmitEnabled, which sets it again from rating, text
     * and images.
     */
    val submitEnabled = ObservableBoolean(false)

    /** The review text's length error, set by the submit button when the text is too short: the search text above,
     *  which resetSearchText clears once the text is long enough. */
    val errorMessage: ObservableField<String> get() = searchText
}
