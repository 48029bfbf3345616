/*
 * Holds the display flags, the underlying message and the click callback that InAppMessageDialog
 * reads.
 */
package app.inappmessage

import inappmessage.InAppMessageViewModel
import kotlinutils.Unit

data class InAppPopupMessageViewModel(
    val hasTextContent: Boolean,
    val hasButtonLayout: Boolean,
    val message: InAppMessageViewModel,
    val onItemClick: () -> Unit
)
