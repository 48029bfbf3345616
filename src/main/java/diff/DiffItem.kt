package diff

/**
 * A list row that diffing compares by [key] (same row) and [value] (same content).
 */
interface DiffItem {
    val key: Any?
    val value: Any?
}
