/*
 * Sealed state type whose Loaded case exposes its items as a read-only List.
 */
package app.state6

import app.mellador.MellaDorItem
import state.BaseState

sealed class ResultState: BaseState() {
    class Loaded(list: ArrayList<MellaDorItem>): ResultState() {
        val list: List<MellaDorItem> = list
    }
}
