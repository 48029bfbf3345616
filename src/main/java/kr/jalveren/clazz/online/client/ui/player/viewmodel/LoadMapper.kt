/*
 * Turns a fetched Video into a LoadedMedia ready for playback. It builds an HTTP data source that
 * sends the video's signed cookie and can fetch the course's track id. It then creates an HLS
 * source for the video's URL and packages it with the start index and start time. The calling
 * thread is blocked while the track id is fetched.
 */
package kr.jalveren.clazz.online.client.ui.player.viewmodel

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import kr.jalveren.clazz.online.client.api.model.player.Video
import kr.jalveren.clazz.online.client.ui.player.viewmodel.PlayerViewModel.LoadedMedia

internal class LoadMapper(
  private val viewModel: PlayerViewModel,
  private val fetchTrackId: Boolean,
  private val startIndex: Int?,
  private val startTime: Long?,
) : (Video) -> LoadedMedia {

  override fun invoke(video: Video): LoadedMedia {
    // The three components are taken in declaration order, so reordering signedCookie's properties
    // would mix up the cookie values.
    val (policy, signature, keyPairId) = video.signedCookie

    val cookie = "CloudFront-Policy=" + policy + "; CloudFront-Signature=" + signature + "; CloudFront-Key-Pair-Id=" + keyPairId

    val factory = DefaultHttpDataSource.Factory().apply {
      setUserAgent("android-application")
      // Default request properties go on every request from this factory, so playlist and segment
      // requests all carry the cookie.
      setDefaultRequestProperties(hashMapOf("Cookie" to cookie))
    }
    // DefaultDataSource uses the HTTP factory for network URIs and handles local schemes itself.
    val dataSourceFactory = DefaultDataSource.Factory(viewModel.context, factory)

    // Blocks until the track id is fetched; an error yields an empty id
    val trackId = if (fetchTrackId) {
      viewModel.repository.getTrack(video.courseId)
        .map(TrackIdMapper)
        .onErrorResumeNext(TrackIdErrorMapper)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .blockingGet()
    } else {
      ""
    }

    val normalMediaSource = HlsMediaSource.Factory(dataSourceFactory)
      .setAllowChunklessPreparation(true)
      .createMediaSource(MediaItem.fromUri(Uri.parse(video.hls.url)))

    return LoadedMedia(normalMediaSource, startIndex, video, trackId, startTime)
  }
}
