/*
 * Wraps a GiftCardApi instance and exposes it read-only through the apis property.
 */
package account.apis

import api2.GiftCardApi

class AccountApisWrapper(val apis: GiftCardApi)
