package util

import androidx.databinding.ObservableBoolean

/** Turns [flag] off, the call form of [ObservableBoolean.hide] (`hide(viewState.isLoading)`). */
fun hide(flag: ObservableBoolean) = flag.hide()
