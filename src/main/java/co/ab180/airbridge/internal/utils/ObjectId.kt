package co.ab180.airbridge.internal.utils

/** The identity of [obj] for log lines: its identity hash code in hex. */
fun objectId(obj: Any?): String = Integer.toHexString(System.identityHashCode(obj))
