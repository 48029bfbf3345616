/*
 * Presents an in-app message as a dialog and implements the presenter contract used by the display
 * code. show builds an InAppMessageDialog whose content flags follow the message type and attaches
 * a PopupDismissListener for this presenter. It then shows the dialog through DialogUtils and
 * keeps it for dismiss and isShowing. A click opens the message's deep link and then dismisses the
 * popup. Exceptions while building or showing are logged, not thrown.
 */
package kr.zalnobex.me.idus.presentation.push.inappmessaging.display.view.popup

import android.app.Activity
import app.collect.DialogUtils
import app.inappmessage.InAppMessageDialog
import app.inappmessage.InAppPopupMessageViewModel
import app.inappmessage.PopupDismissListener
import app.logging2.AppLog
import app.util3.toBooleanOrFalse
import inapp.presenter.InAppMessagePresenter
import inappmessage.InAppMessageViewModel
import kr.zalnobex.me.idus.presentation.push.inappmessaging.InAppMessageType
import kr.zalnobex.me.idus.scheme.DeepLinkHandler

class PopupMessage(
    private val activity: Activity,
    private val message: InAppMessageViewModel
) : InAppMessagePresenter {

    /**
     * Stays null until a show succeeds and is not cleared on dismiss, so isShowing relies on the
     * dialog's own state.
     */
    private var dialog: InAppMessageDialog? = null
    /**
     * Publicly readable, but changed only through setDismissCallback.
     */
    var dismissCallback: (() -> Unit)? = null
        private set

    override fun show() {
        try {
            message.type.let { type ->
                InAppMessageDialog(
                    context = activity,
                    viewModel =
                        InAppPopupMessageViewModel(
                            hasTextContent =
                                when (type) {
                                    // Example: POPUP_EXPAND_CLOSE with an empty title and body
                                    // gets no text area; POPUP_EXPAND_BUTTON always has text and
                                    // buttons; every other type has neither.
                                    InAppMessageType.POPUP_EXPAND_CLOSE -> {
                                        message.title.isNotEmpty() || message.body.isNotEmpty()
                                    }
                                    InAppMessageType.POPUP_EXPAND_BUTTON -> true
                                    else -> false
                                },
                            hasButtonLayout = type == InAppMessageType.POPUP_EXPAND_BUTTON,
                            message = message,
                            onItemClick = {
                                activity.run {
                                    // The deep link opens first, then the popup closes without
                                    // animation.
                                    DeepLinkHandler.openUri(this, message.scheme)
                                }
                                dismiss(false)
                            }
                        )
                ).apply {
                    setOnDismissListener(PopupDismissListener(this@PopupMessage))
                    DialogUtils.showSafely(this)
                    // Stored only after showSafely returns, so a throw there leaves dialog null.
                    dialog = this
                }
            }
        } catch (e: Exception) {
            AppLog.logError(e)
        }
    }

    override fun dismiss(animation: Boolean) {
        // Does nothing when no dialog has been stored.
        dialog?.let { DialogUtils.dismissSafely(it) }
    }

    /**
     * Used as the duration of the countdown timer that ShowMessageRunnable starts.
     */
    override fun getDisplayDuration() = 12L
    override fun getMessage() = message
    override fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    /**
     * False when no dialog has been stored.
     */
    override fun isShowing() = dialog?.isShowing.toBooleanOrFalse()
}
