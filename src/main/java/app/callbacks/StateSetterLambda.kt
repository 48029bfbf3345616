package app.callbacks

/**
 * [kind] 에 따라 [state] 의 value 를 설정하거나, [state] 에 담긴 콜백에 값을 넘기는 단일 인자 콜백.
 */
class StateSetterLambda(
    private val state: androidx.compose.runtime.MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> state.value = value as Boolean
            // Kind 1 treats the state's value as a callback and passes it the Float instead of
            // overwriting the state.
            1 -> (state.value as (Any?) -> Any?).invoke(value as Float)
            // The value's type belongs to the compose library internals; it is stored as given.
            else -> state.value = value
        }
        return Unit
    }
}
