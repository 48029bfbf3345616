/*
 * Functional Callback from P to R, contravariant in P and covariant in R.
 */
package app.storage.lock

import callback.Callback

fun interface ParamTransform<in P, out R> :Callback<P, R>
