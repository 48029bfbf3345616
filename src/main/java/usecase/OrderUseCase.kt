package usecase

import api2.PointApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.PointDashBoard
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.PointHistory

/**
 * The loaders of the point page's view model (order.OrderViewModel): [itemListLoader] pages the point
 * history by filter and cursor, [userDataLoader] loads the user's point dashboard. Each request runs on
 * the io scheduler and its one result arrives on the main thread as a [Result2] (the dashboard handler,
 * app.callbacks.CallbackDispatcher kind 6, reads Result2.Success(PointDashBoard)).
 */
class OrderUseCase(pointApi: PointApi) {

    val itemListLoader = HistoryLoader(pointApi)
    val userDataLoader = DashboardLoader(pointApi)

    class HistoryLoader(private val api: PointApi) {
        /** A null filter asks for every entry and a null cursor for the first page. */
        fun fetch(filter: String?, cursor: String?, callback: (Result2<PointHistory>) -> Unit): Disposable =
            api.getPointHistory(filter.orEmpty(), cursor.orEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure(it)) })
    }

    class DashboardLoader(private val api: PointApi) {
        /** A response without a dashboard is reported as Empty. */
        fun fetch(userId: String, callback: (Result2<PointDashBoard>) -> Unit): Disposable =
            api.getPointDashboard(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> callback(response.item?.let { Result2.Success(it) } ?: Result2.Empty()) },
                    { callback(Result2.Failure(it)) }
                )
    }
}
