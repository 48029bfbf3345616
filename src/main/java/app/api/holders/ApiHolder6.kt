/*
 * Keeps a CartApi instance in a holder that adds no behaviour.
 */
package app.api.holders

import api2.CartApi

class ApiHolder6(val api: CartApi)
