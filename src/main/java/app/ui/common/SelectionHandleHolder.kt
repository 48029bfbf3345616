package app.ui.common

class SelectionHandleHolder(
    val density: y3.q1_2,
) {
    /**
     * Starts at index 0 with no offset until a caller sets them.
     */
    var lastIndex: Int = 0

    var offset: r3.o_2? = null
}
