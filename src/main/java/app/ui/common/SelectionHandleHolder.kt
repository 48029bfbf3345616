/*
 * Keeps a Density with a mutable lastIndex and an offset that starts null.
 */
package app.ui.common

class SelectionHandleHolder(
    val density: androidx.compose.ui.unit.Density,
) {
    var lastIndex: Int = 0

    var offset: androidx.compose.ui.geometry.Offset? = null
}
