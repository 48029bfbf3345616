/*
 * Wraps one EventApi instance in its own holder type.
 */
package app.data.holder

import api2.EventApi

class ApiHolderPrimary(val api: EventApi)
