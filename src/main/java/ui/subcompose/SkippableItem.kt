package ui.subcompose

/**
 * A list item that can say it should be left out, e.g. when snap anchors are collected.
 */
interface SkippableItem {
    fun isSkipped(): Boolean
}
