/*
 * Sealed set of four states: Empty, a nullable selected name, a name list, or a nullable failure
 * message.
 */
package bank

import app.result5.BaseState

sealed class BankState : BaseState() {
    object Empty : BankState()
    class Selected(val bankName: String?) : BankState()
    /**
     * bankNames is the passed ArrayList itself seen as a read-only List, so later changes to that
     * list show through.
     */
    class BankNames(bankNameList: ArrayList<String>) : BankState() {
        val bankNames: List<String> = bankNameList
    }
    class Failure(val message: String?) : BankState()
}
