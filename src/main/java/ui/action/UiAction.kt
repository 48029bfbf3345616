/*
 * One-off UI actions modeled as BaseState subtypes: show an error message, show an ad, open a URL,
 * retry, or close.
 */
package ui.action

import base.BaseState
import com.google.android.gms.internal.ads.mk1

sealed class UiAction: BaseState() {
    class ShowError(val message : String): UiAction()
    class ShowAd(val ad : mk1?): UiAction()
    class OpenUrl(val url : String): UiAction()
    object Retry: UiAction()
    object CloseAction : UiAction()
}
