package dornebex

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder

/**
 * Row holder of the sorted list adapters whose rows bind one model into the data binding inflated
 * for the row. [binding] is the binding attached to the item view (null when the view was not
 * inflated through data binding); subclasses cast it to their layout's binding and set the model in
 * [bind].
 */
abstract class ActionViewHolderBase(itemView: View) : BindingViewHolder<Any, ViewDataBinding?>(itemView)
