/*
 * Holds one composable lambda instance, built once and shared for reuse.
 */
package app.compose5

import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.compose.util.ContentFunction

@Suppress("unused")
object ComposableSingletons {
    val composableLambda = ComposableLambdaImpl(-1706836058, ContentFunction(2), false)
}
