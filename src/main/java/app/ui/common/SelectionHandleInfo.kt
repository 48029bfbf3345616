package app.ui.common

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.ui.geometry.Offset

/**
 * Handle-related configuration data for text selection.
 *
 * @param handle which [Handle] this configuration applies to.
 * @param position the position of the selection handle in the hosting layout.
 * @param anchor which part of the selection handle should be on the given [position].
 * @param visible if this handle's visible in the UI.
 */
internal data class SelectionHandleInfo(
    val handle: Handle,
    val position: Offset,
    val anchor: SelectionHandleAnchor,
    val visible: Boolean,
)
