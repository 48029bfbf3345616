package textutils

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.databinding.InverseBindingListener
import java.util.WeakHashMap

/**
 * Text adapters that the generated binding classes call as static methods: one-way text
 * (`setText`), the two-way pair (`getText` reads the view back, the watcher setters report each
 * edit to the binding's InverseBindingListener) and compound drawables.
 */
object TextBindingAdapter {

    /** Each view keeps at most one watcher from these adapters; a new listener replaces it. */
    private val watchers = WeakHashMap<TextView, TextWatcher>()

    /**
     * Shows [text]. Equal text is not set again, so a two-way bound field keeps its cursor while
     * the user types.
     */
    @JvmStatic
    fun setText(view: TextView?, text: CharSequence?) {
        view ?: return
        val current = view.text
        if (text === current || (text == null && current.isNullOrEmpty())) return
        if (text is Spanned) {
            if (text == current) return
        } else if (!haveContentsChanged(text, current)) {
            return
        }
        view.text = text
    }

    @JvmStatic
    fun bindText(view: TextView?, text: CharSequence?) = setText(view, text)

    @JvmStatic
    fun setTextValue(view: TextView?, text: CharSequence?) = setText(view, text)

    /** Shows [text], or hides the view when there is none. */
    @JvmStatic
    fun setTextOrGone(view: TextView?, text: CharSequence?) {
        view ?: return
        setText(view, text)
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The view's current text, for the inverse side of a two-way binding. */
    @JvmStatic
    fun getText(view: TextView?): String = view?.text?.toString().orEmpty()

    @JvmStatic
    fun getTextString(view: TextView?): String = getText(view)

    @JvmStatic
    fun getTextValue(view: TextView?): String = getText(view)

    @JvmStatic
    fun readText(view: TextView?): String = getText(view)

    /** Calls [listener] after every change of the view's text; null removes the watcher. */
    @JvmStatic
    fun setTextWatcher(view: TextView?, listener: InverseBindingListener?) {
        view ?: return
        watchers.remove(view)?.let { view.removeTextChangedListener(it) }
        listener ?: return
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener.onChange()
            }
            override fun afterTextChanged(s: Editable?) = Unit
        }
        watchers[view] = watcher
        view.addTextChangedListener(watcher)
    }

    @JvmStatic
    fun setTextChangedListener(view: TextView?, listener: InverseBindingListener?) = setTextWatcher(view, listener)

    @JvmStatic
    fun setTextListener(view: TextView?, listener: InverseBindingListener?) = setTextWatcher(view, listener)

    @JvmStatic
    fun addTextWatcher(view: TextView?, listener: InverseBindingListener?) = setTextWatcher(view, listener)

    @JvmStatic
    fun bindTextWatcher(view: TextView?, listener: InverseBindingListener?) = setTextWatcher(view, listener)

    /** Limits input to [maxLength] characters; null or a negative value lifts the limit. */
    @JvmStatic
    fun setMaxLength(view: TextView?, maxLength: Int?) {
        view ?: return
        val others = view.filters.filterNot { it is InputFilter.LengthFilter }
        view.filters = if (maxLength != null && maxLength >= 0) {
            (others + InputFilter.LengthFilter(maxLength)).toTypedArray()
        } else {
            others.toTypedArray()
        }
    }

    /** Drawable after the text (an arrow, for example); the other compound drawables stay. */
    @JvmStatic
    fun setDrawable(view: TextView?, drawable: Drawable?) {
        view ?: return
        val current = view.compoundDrawablesRelative
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(current[0], current[1], drawable, current[3])
    }

    /** Drawable after the text, drawn [sizeDp] dp square (the review banner's arrow passes 16). */
    @JvmStatic
    fun setDrawable(view: TextView?, drawable: Drawable?, sizeDp: Int) {
        view ?: return
        val size = (sizeDp * view.resources.displayMetrics.density).toInt()
        drawable?.setBounds(0, 0, size, size)
        val current = view.compoundDrawablesRelative
        view.setCompoundDrawablesRelative(current[0], current[1], drawable, current[3])
    }

    /** The same as [setDrawable] with a size, under the name the bundle card's binding calls (BundleItemBinding). */
    @JvmStatic
    fun setTextDrawable(view: TextView?, drawable: Drawable?, sizeDp: Int) = setDrawable(view, drawable, sizeDp)

    /** Drawable before the text (an icon, for example); the other compound drawables stay. */
    @JvmStatic
    fun setDrawableStart(view: TextView?, drawable: Drawable?) {
        view ?: return
        val current = view.compoundDrawablesRelative
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, current[1], current[2], current[3])
    }

    @JvmStatic
    fun setCompoundDrawable(view: TextView?, drawable: Drawable?) = setDrawableStart(view, drawable)

    @JvmStatic
    fun setBackground(view: View?, drawable: Drawable?) {
        view ?: return
        view.background = drawable
    }

    private fun haveContentsChanged(text: CharSequence?, current: CharSequence?): Boolean {
        if ((text == null) != (current == null)) return true
        if (text == null || current == null) return false
        if (text.length != current.length) return true
        for (i in text.indices) {
            if (text[i] != current[i]) return true
        }
        return false
    }
}
