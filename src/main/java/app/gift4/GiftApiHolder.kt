/*
 * Keeps one MembershipApi instance in a public property for callers.
 */
package app.gift4

import api2.MembershipApi

class GiftApiHolder(
    val apis: MembershipApi,
)
