/*
 * Holds a lazily created relay for review status change actions.
 */
package kr.zalnobex.me.idus.presentation.review

import base.BaseViewModel
import observable.ActionRelay

class SharedReviewViewModel : BaseViewModel() {
    val eventReviewStatusChangedAction by lazy { ActionRelay<Any>() }
}
