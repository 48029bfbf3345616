package app.input

import androidx.compose.runtime.g_2

class InputSourceHolder(
    type: Int,
    val onChange: (InputSource) -> Boolean,
) : InputSourceProvider {

    /**
     * Wrapped in Compose state so reads of source follow later changes to the held value.
     */
    val state = g_2.e(InputSource(type))

    override val source: Int
        get() = state.value.type
}
