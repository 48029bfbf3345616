package api.wrapper

import api2.GiftCardApi

/**
 * [GiftCardApi]를 감싼다.
 */
class ApiHolder(val api: GiftCardApi)
