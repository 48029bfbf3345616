/*
 * Builds a SelectedProducts value on the io scheduler and delivers it to the callback on the main
 * thread. The value is always SelectedProducts(0), and the callback only ever receives
 * ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.cart

import android.content.Context
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.logging2.AppLog as ErrorLogger
import app.prefs.PreferenceStore as AppPreferences
import result.ApiResult
import app.settings.SettingsStore as SaveManager
import selection.SelectedProducts

class GetCartSelectedProductUseCase(private val context: Context, private val saveManager: SaveManager) {

    private val preference: AppPreferences by lazy { AppPreferences(context) }

    fun execute(callback: (ApiResult<SelectedProducts>) -> Unit) {
        Single.create<SelectedProducts> {
            it.onSuccess(SelectedProducts(0))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext {
                // Any error in the chain is logged here and replaced by the same zero-count value,
                // so a failure never reaches the callback as Failure.
                ErrorLogger.log(it)
                Single.just(SelectedProducts(0))
            }
            .subscribe { result -> callback(ApiResult.Success(result)) }
    }
}
