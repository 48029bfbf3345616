package app.callback3

import api2.MiscApi

/**
 * Holds one MiscApi instance; it adds no behaviour of its own.
 */
class ApiHolderF(val api: MiscApi)
