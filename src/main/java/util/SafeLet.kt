package util

import helper.ScrollToTopHelper

/**
 * Runs [block] with both values when neither is null; otherwise gives null (the same pair helper as
 * [ScrollToTopHelper.letBoth], under the name the gift checkout calls).
 */
fun <A : Any, B : Any, R> safeLet(first: A?, second: B?, block: (A, B) -> R): R? =
    ScrollToTopHelper.letBoth(first, second, block)
