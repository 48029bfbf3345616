/*
 * Plain holder of two strings, the first nullable and the second not.
 */
package app.pair

class StringPair(@JvmField val first: String?, @JvmField val maxRewardPoint: String)
