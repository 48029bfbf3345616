/*
 * Wraps a single ReviewApi instance so it can be passed around as one object.
 */
package app.gift

import api2.ReviewApi

class ShopApiHolder(
    val api: ReviewApi
)
