package option

/**
 * Option row under a product of the gift checkout's order list: the quantity and price text, the
 * option's name, and whether another option of the same product follows.
 */
class OptionItem(
    val optionText: CharSequence,
    val optionName: String,
    val hasNext: Boolean,
)
