/*
 * Keeps a mutable key-value state, pushes each set to any live value registered under that key in
 * either observer map, and writes the whole map into a Bundle when the saved-state registry calls
 * callback.
 */
package savedstate

import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry

import androidx.lifecycle.MutableLiveData as MutableValue

class StateHolder(state: Map<String, Any?>) {

    /**
     * A copy, so later sets leave the caller's map unchanged.
     */
    val state = state.toMutableMap()

    val liveValues = LinkedHashMap<String, MutableValue<Any>>()
    val primaryObservers = LinkedHashMap<String, MutableValue<Any?>>()
    val secondaryObservers = LinkedHashMap<String, MutableValue<Any?>>()

    /**
     * Keys with no registered observer only update the map.
     */
    fun set(value: Any?, key: String) {
        state[key] = value
        primaryObservers[key]?.value = value
        secondaryObservers[key]?.value = value
    }

    val callback = SavedStateRegistry.SavedStateProvider {
        // Each entry becomes a Bundle pair, and a value of a type bundleOf does not accept makes
        // it throw.
        bundleOf(*state.toList().toTypedArray())
    }
}
