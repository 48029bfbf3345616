package artistcallback

import app.util.Result2
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse

/**
 * Receives the result of the recommended artists request: Success with the artists, Empty when
 * there are none, or Failure.
 */
interface RecommendArtistCallback : (Result2<RecommendArtistResponse>) -> Unit
