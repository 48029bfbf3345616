/*
 * Holds an OrderApi2 as a public property and declares no other members.
 */
package app.callback

import api2.OrderApi2

class CartRepository(val api: OrderApi2) {
}
