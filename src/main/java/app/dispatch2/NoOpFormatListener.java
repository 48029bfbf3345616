/*
 * FrameMetadataListener that ignores every frame-render notification, for callers that need a
 * listener but no action.
 */
package app.dispatch2;

import android.media.MediaFormat;

import media.common.TrackFormat;

public final class NoOpFormatListener implements FrameMetadataListener {
   @Override
   public void onFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, TrackFormat format, MediaFormat mediaFormat) {
   }
}
