/*
 * Functional Callback from P to R, covariant only in its result R.
 */
package app.storage.lock

import callback.Callback

fun interface ResultTransform<P, out R> : Callback<P, R>
