package kr.zalnobex.me.idus.v2.presentation.cart.main.view

/**
 * Reuses the cart activity unchanged; onCreate, onPause and onResume are final there.
 */
class SinglePurchaseShoppingBasketActivity : CartActivity()
