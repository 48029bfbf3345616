/*
 * Callback that writes each received value into the wrapped MutableState.
 */
package app.review.write

import androidx.compose.runtime.MutableState

internal class StateSetter<T>(
    private val state: MutableState<T>
) : (T) -> Unit {
    override fun invoke(value: T) {
        state.value = value
    }
}
