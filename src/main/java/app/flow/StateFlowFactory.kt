package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

/** Creates the mutable state flows the view models hold, starting at [initial]. */
object StateFlowFactory {
    @JvmStatic
    fun <T> create(initial: T): MutableStateFlow<T> = MutableStateFlow(initial)
}
