// Stand-in for the Airbridge Android SDK (co.ab180.airbridge, not served by Maven Central):
// builds the options passed to Airbridge.initializeSDK from the app name and SDK token.
package co.ab180.airbridge

class AirbridgeOptionBuilder(
    private val name: String,
    private val token: String,
) {
    fun build(): AirbridgeOption = AirbridgeOption(name, token)
}
