package loading

import androidx.databinding.ObservableBoolean

/** Shows the loading indicator bound to this flag (LoadingIndicator.show). */
fun ObservableBoolean.showLoading() = LoadingIndicator.show(this)

/** Hides the loading indicator bound to this flag (LoadingIndicator.hide). */
fun ObservableBoolean.hideLoading() = LoadingIndicator.hide(this)
