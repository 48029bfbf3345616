package app.media

import androidx.media3.extractor.TrackOutput

/** The caption track outputs that an SEI message is written to. */
class ProgressData(val outputs: Array<TrackOutput>)
