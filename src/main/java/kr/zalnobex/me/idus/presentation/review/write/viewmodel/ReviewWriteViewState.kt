/*
 * Holds the observable fields the review screen binds to: loading flag, title, error text and
 * visibility, text limits, current length and counter text.
 */
package kr.zalnobex.me.idus.presentation.review.write.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.util3.bind

class ReviewWriteViewState {

    val isLoading = ObservableBoolean(false)
    val title = ObservableField("")
    val errorVisible = ObservableBoolean(false)
    val errorMessage =
        ObservableField("").apply {
            // errorVisible is derived from the message: non-empty shows the error, empty or null
            // hides it.
            bind {
                errorVisible.set(!it.isNullOrEmpty())
            }
        }
    val minTextLength = ObservableInt(0)
    val maxTextLength = ObservableInt(0)
    val currentTextLength = ObservableInt(0)
    val counterText = ObservableField("")

}
