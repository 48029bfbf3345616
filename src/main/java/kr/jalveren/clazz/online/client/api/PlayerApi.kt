package kr.jalveren.clazz.online.client.api

import io.reactivex.Completable
import io.reactivex.Single
import kr.jalveren.clazz.online.client.api.model.player.Track
import kr.jalveren.clazz.online.client.api.model.player.Video
import kr.jalveren.iduscommon.v2.api.model.Item
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Calls of the online class player: the video to play, the viewing track of a course, and the
 * position saved while the video plays.
 */
interface PlayerApi {

    @GET("online-class/videos/{videoId}")
    fun getVideo(@Path("videoId") videoId: Int): Single<Item<Video>>

    /** The track that records this user's viewing of the course. */
    @GET("online-class/courses/{courseId}/track")
    fun getTrack(@Path("courseId") courseId: Int): Single<Item<Track>>

    /** A null trackId is left out of the form; position and duration are in seconds. */
    @FormUrlEncoded
    @POST("online-class/courses/{courseId}/position")
    fun savePosition(
        @Field("track_id") trackId: String?,
        @Path("courseId") courseId: Int,
        @Field("video_id") videoId: Int,
        @Field("position") position: Long,
        @Field("duration") duration: Long,
        @Field("sequence") sequence: Int
    ): Completable
}
