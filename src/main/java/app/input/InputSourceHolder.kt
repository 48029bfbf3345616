/*
 * Keeps the current input source in Compose state, so composables reading it recompose on change,
 * and reports its raw code.
 */
package app.input

import androidx.compose.runtime.mutableStateOf

class InputSourceHolder(
    type: Int,
    val onChange: (InputSource) -> Boolean,
) : InputSourceProvider {

    val state = mutableStateOf(InputSource(type))

    override val source: Int
        get() = state.value.type
}
