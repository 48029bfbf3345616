/*
 * Wraps one AccountApi instance in a holder that exposes it as api.
 */
package app.api.holder

import api2.AccountApi

class ApiHolderD(val api: AccountApi)
