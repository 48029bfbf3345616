/*
 * Holds one MiscApi reference for code that needs that API.
 */
package app.reporting2

import api2.MiscApi

class ApiHolder(val apis: MiscApi)
