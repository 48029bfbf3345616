package com.google.android.gms.internal.ads

/**
 * Failure of an ad request, carrying the ads error code [a] beside the message.
 */
class fu1(message: String?, @JvmField val a: Int) : Exception(message)
