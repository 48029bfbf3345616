/*
 * Sealed state type with a Loaded variant that holds a mutable list of items of any type.
 */
package norvevel

import state.BaseState

sealed class NorveVel : BaseState() {
    class Loaded(val items: ArrayList<Any?>) : NorveVel()
}
