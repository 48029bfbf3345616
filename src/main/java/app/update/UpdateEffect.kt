/*
 * Effects the update screen can emit: show a toast, dismiss, or refresh.
 */
package app.update

import app.result5.UiEvent

sealed class UpdateEffect: UiEvent() {
    class ShowToast(val message: String?): UpdateEffect()
    object Dismiss: UpdateEffect()
    object Refresh: UpdateEffect()
}
