/*
 * Result state holding either a list of items or a failure message.
 */
package app.action2

import app.result5.BaseState

sealed class Outcome : BaseState() {
    class Success(val items: ArrayList<Any>) : Outcome()
    class Failure(val message: String) : Outcome()
}
