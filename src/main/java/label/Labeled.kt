package label

/**
 * A model that shows under a label (a category tab or chip).
 */
interface Labeled {
    val label: String
}
