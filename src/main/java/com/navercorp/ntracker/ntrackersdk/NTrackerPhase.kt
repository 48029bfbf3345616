/*
 * Two build phases; getName maps each to a lowercase string.
 */
package com.navercorp.ntracker.ntrackersdk

enum class NTrackerPhase {
    DEBUG,
    RELEASE;

    fun getName(): String = when (this) {
        DEBUG -> "debug"
        RELEASE -> "release"
    }
}
