package com.google.android.gms.internal.ads

/**
 * The JavaScript session service as seen by its web message listener: [a] is the registry of the
 * sessions that pages have started.
 */
class yh1_2(@JvmField val a: b01.d_2)
