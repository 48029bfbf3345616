package kr.zalnobex.me.idus.presentation.order.frequently.view

/**
 * Intent extra keys of the frequently purchased products screen. The key names the list position the screen
 * returns as its result (for the not-logged-in frequently purchased banner); no reader of it exists, so its
 * value is its own name.
 */
object KeyExtras {
    const val EXTRAS_KEY_NOT_LOGIN_RELEASE_FREQUENTLY_PURCHASED_BANNER_ID = "EXTRAS_KEY_NOT_LOGIN_RELEASE_FREQUENTLY_PURCHASED_BANNER_ID"
}
