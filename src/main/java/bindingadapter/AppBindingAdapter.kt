package bindingadapter

import android.widget.EditText
import android.widget.TextView
import app.gift.recommend.RecommendHandler
import input.InputTextWatcher
import viewadapters.setOnTextChangedListener

/**
 * Binding adapters of the order cancel request form (app.binding2.OrderCancelBinding2): the view model's text
 * callbacks hang on the views' text-changed listener (viewadapters.setOnTextChangedListener), which passes every
 * change of the text as a String; a null callback (model unset) leaves the view without one.
 */

/** The reason input field's watcher. */
fun bindInputWatcher(view: EditText, watcher: InputTextWatcher?) = setOnTextChangedListener(view, watcher)

/** The reason lines' handler, run when their text changes. */
fun bindRecommendHandler(view: TextView, handler: RecommendHandler?) = setOnTextChangedListener(view, handler)
