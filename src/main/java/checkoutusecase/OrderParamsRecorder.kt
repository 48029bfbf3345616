package checkoutusecase

import android.content.Context
import app.localdb.AppDatabase
import app.localdb.TableColumns
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.domain.checkout.InsertDBOrderParamsErrorCallback
import kr.zalnobex.me.idus.domain.checkout.OrderParamsMapBuilder
import resource.Resource

/**
 * Keeps the parameters of the payment page for an order in the local database (table TEMP02),
 * keyed by the order number, so that the payment page can be opened with them.
 */
class OrderParamsRecorder(private val context: Context) {
    private val disposables = CompositeDisposable()

    fun request(orderNumber: String, params: String, callback: (Resource<Unit>) -> Unit) {
        disposables.add(
            Completable.fromAction {
                val row = HashMap<String, String>()
                OrderParamsMapBuilder(orderNumber, params).invoke(row)
                val database = AppDatabase(context)
                database.open()
                database.insertRow(TableColumns.temp02Columns, row)
                database.close()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(Resource.Success(Unit)) }, InsertDBOrderParamsErrorCallback(callback))
        )
    }
}
