package textdrawable

/** This package's name for [textutils.TextBindingAdapter], the class that the build uses. */
typealias TextViewDrawables = textutils.TextBindingAdapter
