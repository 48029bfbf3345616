package app.apiholder2

import api2.GiftCardApi

/**
 * Another GiftCardApi holder; no logic beyond keeping the reference passed in.
 */
class ApiHolderD constructor(
    val api: GiftCardApi
)
