package pk

import androidx.databinding.ObservableBoolean
import util.show as showFlag

/** Turns [flag] on, the call form of util's ObservableBoolean.show (`show(viewState.isLoading)`). */
fun show(flag: ObservableBoolean) = flag.showFlag()
