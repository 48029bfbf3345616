package app.loading

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** A view model that shows a loading state while its work runs. */
open class LoadingViewModel : ViewModel() {
    /** Whether loading is shown, with the message shown meanwhile (null for none). */
    val loadingState = MutableStateFlow<Pair<Boolean, String?>>(Pair(false, null))
}
