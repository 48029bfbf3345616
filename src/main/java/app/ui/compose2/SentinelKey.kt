/*
 * A memberless object whose identity serves as the traverseKey of SemanticsModifierNode.
 */
package app.ui.compose2

object SentinelKey
