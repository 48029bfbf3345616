package signup.service

import api2.GiftApi

/**
 * Holds the GiftApi instance used during sign-up.
 */
class SignUpApiHolder(val apis: GiftApi)
