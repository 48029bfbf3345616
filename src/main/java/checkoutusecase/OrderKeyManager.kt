package checkoutusecase

import android.content.SharedPreferences

/**
 * Where the order key used to encrypt the payment request is kept: the login preferences, under
 * "idus_configuration_order_key".
 */
class OrderKeyManager(val loginPrefs: SharedPreferences)
