package extension

/**
 * A request path as a query builder leaves it ("v1/eduon/main/lectures?sort=new&page=2&") made a request URL: the
 * trailing "&" (or a "?" with nothing after it) that the builder appends after each parameter is dropped.
 */
fun String.toRequestUrl(): String = trimEnd('&').removeSuffix("?")
