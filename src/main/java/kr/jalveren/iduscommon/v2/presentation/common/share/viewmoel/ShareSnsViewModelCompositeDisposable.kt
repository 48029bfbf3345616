/*
 * Supplies a new CompositeDisposable on each invoke, so callers never share one container.
 */
package kr.jalveren.iduscommon.v2.presentation.common.share.viewmoel

import io.reactivex.disposables.CompositeDisposable

internal object ShareSnsViewModelCompositeDisposable : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
