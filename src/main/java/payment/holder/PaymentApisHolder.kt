/*
 * Holds an AccountApi instance and exposes it read-only through the apis property.
 */
package payment.holder

import api2.AccountApi

class PaymentApisHolder(
    val apis: AccountApi
)
