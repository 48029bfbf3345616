/*
 * Starts a session on the core, then tells the dispatcher it began.
 */
package com.navercorp.ntracker.ntrackersdk

internal class NTrackerCoreCompanionStartSession1(
    private val core: NTrackerCore
) : () -> Unit {

    override fun invoke() {
        core.startSession()
        NTrackerDispatcher.onSessionStart()
    }
}
