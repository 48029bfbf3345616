/*
 * Supplies a new CompositeDisposable on every call, for use wherever a factory function is
 * expected.
 */
package kr.zalnobex.me.idus.presentation.share.viewmoel

import io.reactivex.disposables.CompositeDisposable

internal object ShareSnsViewModelCompositeDisposable : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
