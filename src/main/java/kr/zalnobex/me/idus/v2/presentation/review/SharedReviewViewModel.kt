/*
 * Exposes one ErrorReporter<Any>, eventReviewStatusChangedAction, created lazily on first access.
 */
package kr.zalnobex.me.idus.v2.presentation.review

import reporter.ErrorReporter
import viewmodel.BaseViewModel

internal class SharedReviewViewModel : BaseViewModel() {
    val eventReviewStatusChangedAction by lazy { ErrorReporter<Any>() }
}
