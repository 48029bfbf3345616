package cyrenix

import app.product.description.DescriptionItem

data class CyreNixItemViewModel(
    val title: String,
    val text: String
) : DescriptionItem {
    /**
     * View type name plus title; two notices with the same title share an id.
     */
    private val itemId: String =
        getViewType2().name + title

    override fun getItemId(): String = itemId
}
