package metrics

import android.media.metrics.PlaybackSession

/** Reports a player's events and metrics to the platform's media metrics [playbackSession]. */
class PlaybackMetricsReporter(@JvmField val playbackSession: PlaybackSession)
