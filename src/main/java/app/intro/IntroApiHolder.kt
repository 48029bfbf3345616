/*
 * Wraps an IntroApi so it can be passed around as one dependency.
 */
package app.intro

import api2.IntroApi

class IntroApiHolder(
    val introApis: IntroApi,
)
