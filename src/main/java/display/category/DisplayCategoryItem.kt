/*
 * Immutable value for one selectable category entry; as a data class, equality compares all four
 * fields.
 */
package display.category

data class DisplayCategoryItem(
    val id: String,
    val label: String,
    val query: String,
    val isSelected: Boolean
)
