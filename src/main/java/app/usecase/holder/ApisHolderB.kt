/*
 * Wraps one GiftApi instance in a holder that exposes it as apis.
 */
package app.usecase.holder

import api2.GiftApi

class ApisHolderB(val apis: GiftApi)
