/*
 * Lists the states a screen can show; ErrorState and Loading each carry an ah2 value, and the rest
 * are singletons.
 */
package app.state4

import com.google.android.gms.internal.ads.ah2
import uistate.BaseState

sealed class ViewState : BaseState() {

    object EmptyState : ViewState()

    class ErrorState(val viewModel: ah2) : ViewState()

    object LoadingState : ViewState()

    /** The sync overlay shows while [syncState] holds it. */
    class Loading(val syncState: ah2) : ViewState()

    object Content : ViewState()

    object Empty : ViewState()
}
