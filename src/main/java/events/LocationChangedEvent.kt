package events

import kr.jalveren.iduscommon.v2.util.LocationUtil

/**
 * Posted on the event bus after the user's class search location was saved; [location] is the
 * location read back from storage.
 */
data class LocationChangedEvent(val location: LocationUtil.Location)
