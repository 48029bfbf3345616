/*
 * Wraps one MiscApi instance, exposed through the read-only apis property.
 */
package app.api

import api2.MiscApi

class ApiServiceHolder(val apis: MiscApi)
