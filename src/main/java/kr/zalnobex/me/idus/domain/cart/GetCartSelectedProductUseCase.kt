/*
 * Loads the selected-product data off the main thread and reports it to a callback on the main
 * thread. A Single built from SelectedProductOnSubscribe runs on the io scheduler, and its value
 * is delivered as Success.
 */
package kr.zalnobex.me.idus.domain.cart

import android.content.Context

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import prefs.LoginPrefs
import result.UseCaseResult
import save.SaveManager
import save.SelectedProductOnSubscribe
import selected.SelectedProductResponse

class GetCartSelectedProductUseCase(
    val context: Context,
    val saveManager: SaveManager
) {

    /**
     * Built on first access, so LoginPrefs is created only if something reads it.
     */
    val preference: LoginPrefs by lazy { LoginPrefs(context) }

    fun execute(callback: (UseCaseResult<SelectedProductResponse>) -> Unit) {
        // Because onErrorResumeNext swaps any error for a logged fallback value, this chain hands
        // the callback Success, not Failure.
        Single.create(SelectedProductOnSubscribe(0, this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(GetCartSelectedProductUseCaseExecute2)
            .subscribe(GetCartSelectedProductUseCaseExecute3(callback))
    }
}
