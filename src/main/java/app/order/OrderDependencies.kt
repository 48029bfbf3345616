/*
 * Bundles an OrderApi and a StringProvider into one object, assigned once in init.
 */
package app.order

import api2.OrderApi
import app.compose.form.StringProvider

class OrderDependencies(api: OrderApi, orderKeyManager: StringProvider) {

    val api: OrderApi
    val orderKeyManager: StringProvider

    init {
        this.api = api
        this.orderKeyManager = orderKeyManager
    }
}
