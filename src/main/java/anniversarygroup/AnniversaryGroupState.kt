package anniversarygroup

import anniversaryitem.AnniversaryItemState

/**
 * What the home anniversary row shows: its title, its cards, and what the title, the hide-for-today
 * action and the register button do.
 */
class AnniversaryGroupState(
    val title: String,
    val items: List<AnniversaryItemState>,
    val onTitleClick: () -> Unit,
    val onHideTodayClick: () -> Unit,
    val onRegisterClick: () -> Unit
)
