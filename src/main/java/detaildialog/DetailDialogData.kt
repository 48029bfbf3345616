package detaildialog

import kr.jalveren.clazz.online.client.ui.detail.views.dialog.DetailDialogViewType

/**
 * A notice dialog of the online class detail (e.g. materials that cannot be ordered yet): its title and text, the
 * optional second button (shown or not, with its label and the confirm label), which notice it is, and the action of
 * the second button. The screen shows title and description in the common dialog.
 */
data class DetailDialogData(
    val title: String,
    val description: String,
    val showSecondButton: Boolean,
    val confirmLabel: String?,
    val secondLabel: String?,
    val viewType: DetailDialogViewType,
    val secondAction: (() -> Unit)?,
)
