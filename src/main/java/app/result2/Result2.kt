/*
 * Two UiEvent results, each carrying an id and a name.
 */
package app.result2

import event.UiEvent

sealed class Result2 : UiEvent() {
    class ValueResult(val id: Long, val name: String) : Result2()
    class MessageResult(val id: Long, val name: String) : Result2()
}
