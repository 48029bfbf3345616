/*
 * Lists screen outcomes as states: close, go back, open a URL, show a message or show a nullable
 * error.
 */
package app.navigation

import app.result5.BaseState
import com.google.android.gms.internal.ads.mk1

sealed class Effect : BaseState() {
    object Close : Effect()

    class OpenUrl(val url: String) : Effect()

    object Back : Effect()

    class ShowMessage(val message: String) : Effect()

    class ShowError(val error: mk1?) : Effect()
}
