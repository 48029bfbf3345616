package gr

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * What the VIP club join screen (activity or dialog) binds: whether it shows as a dialog or an activity, the loading
 * flag, the title and sub title of the policies, the guide label, and the description of the selected policy.
 */
class JoinViewState {
    val isDialog = ObservableBoolean(false)
    val isActivity = ObservableBoolean(false)
    val isLoading = ObservableBoolean(false)
    val title = ObservableField<CharSequence>()
    val subTitle = ObservableField<CharSequence>()
    val guideLabel = ObservableField<CharSequence>()
    val selectedDescription = ObservableField<CharSequence>()
}
