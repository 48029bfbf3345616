package kr.zalnobex.me.idus.v2.domain.sponsor

import android.content.Context
import app.localdb.AppDatabase
import app.localdb.TableColumns
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import result.ApiResult

/**
 * Keeps the parameters of the sponsor payment in the local database (table TEMP02), keyed by the
 * sponsor order number, so that the payment page can be opened with them.
 */
class SaveSponsorOrderUseCase @Inject constructor(private val context: Context) {

    fun execute(orderNumber: String, contents: String, callback: (ApiResult<Unit>) -> Unit) {
        Completable.fromAction {
            val row = HashMap<String, String>()
            InsertSponsorOrderParamsData(orderNumber, contents).invoke(row)
            val database = AppDatabase(context)
            database.open()
            database.insertRow(TableColumns.temp02Columns, row)
            database.close()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(ApiResult.Success(Unit)) }, InsertSponsorOrderParamsFailureCallback(callback)::invoke)
    }
}
