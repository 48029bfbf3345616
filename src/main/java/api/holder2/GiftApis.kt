/*
 * Wraps one PhoneAuthApi instance and exposes it unchanged as apis.
 */
package api.holder2

import api2.PhoneAuthApi

class GiftApis(
    val apis: PhoneAuthApi
)
