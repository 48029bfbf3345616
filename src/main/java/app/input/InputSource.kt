/*
 * Wraps an integer input-source code without boxing and names it: 1 is Touch, 2 is Keyboard, any
 * other value reads as Error.
 */
package app.input

@JvmInline
value class InputSource(val type: Int) {

    override fun toString(): String {
        return when (type) {
            1 -> TOUCH
            2 -> KEYBOARD
            else -> ERROR
        }
    }

    companion object {

        const val KEYBOARD = "Keyboard"
        const val TOUCH = "Touch"
        const val ERROR = "Error"
    }
}
