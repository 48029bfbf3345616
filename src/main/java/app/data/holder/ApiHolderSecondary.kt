/*
 * Wraps one EventApi instance in a second, separate holder type.
 */
package app.data.holder

import api2.EventApi

class ApiHolderSecondary( val api: EventApi)
