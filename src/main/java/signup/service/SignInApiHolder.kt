package signup.service

import api2.GiftApi

/**
 * Holds the GiftApi instance used during sign-in.
 */
class SignInApiHolder(val apis: GiftApi)
