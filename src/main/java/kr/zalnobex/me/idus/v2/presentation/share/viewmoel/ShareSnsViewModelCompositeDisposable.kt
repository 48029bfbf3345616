/*
 * Factory function that returns a new, empty RxJava CompositeDisposable on every call.
 */
package kr.zalnobex.me.idus.v2.presentation.share.viewmoel

import io.reactivex.disposables.CompositeDisposable

internal object ShareSnsViewModelCompositeDisposable : () -> CompositeDisposable {
    override fun invoke() = CompositeDisposable()
}
