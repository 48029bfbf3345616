package alarmapi

import io.reactivex.Completable
import io.reactivex.Single
import kr.jalveren.iduscommon.v2.api.model.Item
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Opening alarms of online classes: the class-open alarm and the research (survey) alarm, each
 * turned on and off by the alarm's id.
 */
interface AlarmApi {

    @POST("online-class/alarms/{alarmId}")
    fun turnOnAlarm(@Path("alarmId") alarmId: Int): Single<Item<Any?>>

    @DELETE("online-class/alarms/{alarmId}")
    fun turnOffAlarm(@Path("alarmId") alarmId: Int): Completable

    @POST("online-class/researches/{alarmId}")
    fun turnOnResearch(@Path("alarmId") alarmId: Int): Single<Item<Any?>>

    @DELETE("online-class/researches/{alarmId}")
    fun turnOffResearch(@Path("alarmId") alarmId: Int): Completable
}
