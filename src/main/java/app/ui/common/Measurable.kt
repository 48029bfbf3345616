/*
 * Functional interface giving an integer size, the type of SelectionController.bounds.
 */
package app.ui.common

public fun interface Measurable {
    public fun size(): Int
}
