/*
 * Viral home action holding a scheme, a port, an optional host and a secure flag.
 */
package app.home.action

class SchemeConfig(
    val scheme: String,
    val port: Int,
    val host: String?,
    val secure: Boolean
) : HomeAction.ViralAction()
