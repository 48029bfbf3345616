package orderbutton

/** Order buttons in rows: each inner list is drawn as one row, rows stacked top to bottom. */
data class OrderButtonGroups(
    val rows: List<List<OrderButtonModel>>,
)
