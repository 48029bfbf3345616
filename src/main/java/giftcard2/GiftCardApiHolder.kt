/*
 * An internal wrapper that holds one GiftCardApi instance so it can be passed as a single object.
 */
package giftcard2

import api2.GiftCardApi

internal class GiftCardApiHolder(
    val giftCardApis: GiftCardApi,
)
