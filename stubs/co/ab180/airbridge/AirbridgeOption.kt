// Stand-in for the Airbridge Android SDK (co.ab180.airbridge, not served by Maven Central):
// the options that AirbridgeOptionBuilder builds for Airbridge.initializeSDK.
package co.ab180.airbridge

class AirbridgeOption internal constructor(
    val name: String,
    val token: String,
)
