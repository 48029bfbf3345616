/*
 * Kinds of log the tracker records, each pairing a name string with a schema version; every kind
 * is at version 1 except CUSTOM_EVENT, which is at 3.
 */
package com.navercorp.ntracker.ntrackersdk.Log

enum class NTrackerLogType(val logName: String) {
    APP_OPEN("app_open") {
        override fun schemaVersion() = 1
    },
    SET_USER_ID("set_user_id") {
        override fun schemaVersion() = 1
    },
    SESSION_START("session_start") {
        override fun schemaVersion() = 1
    },
    SESSION_END("session_end") {
        override fun schemaVersion() = 1
    },
    IN_APP_PURCHASE("in_app_purchase") {
        override fun schemaVersion() = 1
    },
    CUSTOM_EVENT("custom_event") {
        override fun schemaVersion() = 3
    },
    PREDEFINE_EVENT("predefine_event") {
        override fun schemaVersion() = 1
    },
    CONVERSION_EVENT("conversion_event") {
        override fun schemaVersion() = 1
    },
    HEARTBEAT("heartbeat") {
        override fun schemaVersion() = 1
    };

    /**
     * Abstract, so every constant must supply its own version in its body.
     */
    abstract fun schemaVersion(): Int
}
