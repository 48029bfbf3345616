/*
 * Holds one MiscApi instance and exposes it as the read-only property api.
 */
package app.callback3

import api2.MiscApi

class ApiWrapper(val api: MiscApi)
