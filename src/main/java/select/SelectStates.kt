/*
 * Three distinct sentinel instances that the select state field is compared against.
 */
package select

import webbridge.WebBridgeAdapter

object SelectStates {

    @JvmField
    val stateReg = WebBridgeAdapter(7, "STATE_REG")

    @JvmField
    val stateCompleted = WebBridgeAdapter(7, "STATE_COMPLETED")

    @JvmField
    val stateCancelled = WebBridgeAdapter(7, "STATE_CANCELLED")

}
