/*
 * Supplies a confirm dialog's texts, an observable enabled flag, and confirm and dismiss
 * callbacks.
 */
package app.ui.dialog

import androidx.databinding.ObservableBoolean

interface ConfirmDialogItem {
    fun getTitle(): String
    fun getSubtitle(): String
    fun getDescription(): String

    fun isEnabled(): ObservableBoolean

    fun onConfirm()
    fun onDismiss()
}
