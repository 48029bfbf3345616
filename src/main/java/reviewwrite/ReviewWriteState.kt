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

    /** The review text's length error, set by the submit button when the text is too short. */
    val errorMessage = ObservableField<String>("")
}
