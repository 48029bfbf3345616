/*
 * Holds a GiftCardApi instance and exposes it read-only as apis.
 */
package account.apis

import api2.GiftCardApi

class AccountApisHolder(val apis: GiftCardApi)
