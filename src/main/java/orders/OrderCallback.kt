package orders

import app.util.Result2

/** Receives the result of an order request; the result handlers send it Failure on an error. */
interface OrderCallback : (Result2<*>) -> Unit
