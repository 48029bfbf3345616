/*
 * Holds an OrderApi instance and declares no members of its own.
 */
package app.checkout

import api2.OrderApi

class CheckoutApi(
    private val api: OrderApi
)
