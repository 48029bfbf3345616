/*
 * Holds a GiftCardApi instance and declares no members of its own.
 */
package giftcard

import api2.GiftCardApi

class GiftCardApisHolder(
    private val apis: GiftCardApi
)
