/*
 * Singleton Result2 case with no data, typed as Result2<Any?>.
 */
package app.core.result

object Loading : Result2<Any?>()
