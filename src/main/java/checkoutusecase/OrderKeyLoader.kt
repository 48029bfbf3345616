package checkoutusecase

import app.network.api.IdusApi
import helper.EmptyResultHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import resource.Resource

/**
 * Loads the order key from the user configuration and stores it where [OrderKeyManager] reads it.
 */
class OrderKeyLoader(private val api: IdusApi, private val orderKeyManager: OrderKeyManager) {

    fun load(appVersion: String, disposables: CompositeDisposable, callback: (Resource<Unit>) -> Unit) {
        disposables.add(
            api.getOrderKey("android", appVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    val key = model.item?.key
                    if (key.isNullOrEmpty()) {
                        EmptyResultHelper.notifyEmpty(callback)
                    } else {
                        orderKeyManager.loginPrefs.edit().putString("idus_configuration_order_key", key).apply()
                        callback(Resource.Success(Unit))
                    }
                }, { error -> callback(Resource.Error(error)) })
        )
    }
}
