/*
 * Names kinds of device and network data the logging can collect.
 */
package com.navercorp.ntracker.ntrackersdk

enum class NTrackerLoggingOption {
    COLLECT_IAB,
    COLLECT_ADID,
    COLLECT_ANDROIDID,
    COLLECT_NETWORK_URL_QUERY_STRING
}
