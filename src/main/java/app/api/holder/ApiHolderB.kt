/*
 * Wraps one UserApi instance in a holder that exposes it as api.
 */
package app.api.holder

import api2.UserApi

class ApiHolderB(val api: UserApi)
