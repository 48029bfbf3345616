package provider.factory

import api2.FindAccountApi

/**
 * Only holds the FindAccountApi it is given and adds no behaviour.
 */
class SignUpRepository(val api: FindAccountApi)
