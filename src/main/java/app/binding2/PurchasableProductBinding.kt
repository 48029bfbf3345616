/*
 * Binds a CartNotPurchasableItem to a cart section with a count title, a collapsible content area
 * and a RecyclerView of items. executeBindings reads the expanded flag for contentLayout's
 * visibility and formats the item count into titleText. It also copies visibleItems into the
 * RecyclerView's adapter. Two throttled actions share the current state: countView reports the
 * selected product uuids, and contentLayout resets the expanded flag and refills visibleItems from
 * items. Both observed fields are registered, so their changes set bits 1 and 2 and schedule the
 * next pass.
 */
package app.binding2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cart.notpurchasable.CartNotPurchasableItem
import app.productdetail.list.ProductViewHolderFactory as PritaNixAdapter
import app.cart.alternative.PritaNixItem
import app.ui.list2.SimpleListAdapter
import app.util3.setFalse
import app.model.bindVisibility
import app.model.setThrottledClickListenerWithDelay
import app.cart2.CartEffect
import section.ProductSectionInfo
import textutils.TextBindingAdapter
import kr.zalnobex.me.idus.R

class PurchasableProductBinding private constructor(bindingComponent: DataBindingComponent, view: View, bindings: Array<Any?>) : AddressItemBinding(view, bindings[1] as AppCompatTextView, bindings[4] as LinearLayoutCompat, bindingComponent, bindings[3] as RecyclerView) {

	/**
	 * No includes or id-mapped views: all five slots come from tagged views.
	 */
	constructor(bindingComponent: DataBindingComponent, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null))

	/**
	 * Created lazily in executeBindings and re-pointed at the current state on later passes.
	 */
	var submitSelectionAction: SubmitSelectionAction? = null
	var refreshListAction: RefreshListAction? = null

	// Dirty bits: 1 visibility flag, 2 visible items, 4 state, 8 static bindings.
	var mDirtyFlags = -1L

	init {
		contentLayout.setTag(null)
		(bindings[0] as ConstraintLayout).setTag(null)
	}

	val countView = bindings[2] as AppCompatTextView

	init {
		countView.setTag(null)
		recyclerView.setTag(null)
		titleText.setTag(null)
		setRootTag(view)
		invalidateAll()
	}

	override fun setState(state: CartNotPurchasableItem?) {
		this.mState = state
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 4L
		}
		// 115 is the BR id that setVariable routes here.
		notifyPropertyChanged(115)
		requestRebind()
	}

	/**
	 * Handles the expanded flag (local field 0); only property id 0 sets bit 1.
	 */
	fun markFieldDirty(
		fieldId: Int
	): Boolean {
		when (fieldId) {
			0 -> {
				synchronized(this) {
					mDirtyFlags = mDirtyFlags or 1L
				}
				return true
			}
			else -> {
				return false
			}
		}
	}

	override fun executeBindings() {
		var dirtyFlags = 0L
		synchronized(this) {
			dirtyFlags = mDirtyFlags
			mDirtyFlags = 0L
		}
		val state = mState
		var visible: Boolean = false
		var listAdapter: SimpleListAdapter<PritaNixItem>? = null
		var submitAction: SubmitSelectionAction? = null
		var refreshAction: RefreshListAction? = null
		var countText: String? = null
		var visibleItems: ObservableArrayList<PritaNixItem>? = null
		if (dirtyFlags and 0xfL != 0L) {
			// 0xd covers bits 1, 4 and 8: the flag is re-read when it, the state, or everything
			// changed.
			if (dirtyFlags and 0xdL != 0L) {
				val visibleFlag = state?.expanded
				updateRegistration(0, visibleFlag)
				visible = if (visibleFlag != null) visibleFlag.get() else false
			}
			// Only a new state or a full invalidation rebuilds the actions and count text.
			if (dirtyFlags and 0xcL != 0L) {
				var items: List<*>? = null
				if (state != null) {
					var submit = submitSelectionAction
					if (submit == null) {
						submit = SubmitSelectionAction()
						submitSelectionAction = submit
					}
					submit.item = state
					submitAction = submit
					var refresh = refreshListAction
					if (refresh == null) {
						refresh = RefreshListAction()
						refreshListAction = refresh
					}
					refresh.item = state
					refreshAction = refresh
					items = state.items
				}
				// With no state the count is 0, and the title is still formatted with 0.
				val count = if (items != null) items.size else 0
				countText = String.format(titleText.resources.getString(R.string.not_purchasable_product), count)
			}
			if (dirtyFlags and 0xeL != 0L) {
				visibleItems = state?.visibleItems
				// Registers local field 1 on the list so its changes set bit 2.
				updateRegistration(1, visibleItems)
			}
		}
		if (dirtyFlags and 0xdL != 0L) {
			contentLayout.bindVisibility(visible)
		}
		if (dirtyFlags and 0xcL != 0L) {
			setThrottledClickListenerWithDelay(0L, contentLayout, refreshAction)
			setThrottledClickListenerWithDelay(0L, countView, submitAction)
			TextBindingAdapter.setText(titleText, countText)
		}
		if (dirtyFlags and 0xeL != 0L) {
			val adapter = recyclerView.adapter
			// Items are pushed only when the RecyclerView already holds an
			// PritaNixAdapter; otherwise the list change is ignored.
			if (adapter is PritaNixAdapter) {
				listAdapter = adapter
			}
			if (listAdapter != null) {
				// Clearing before adding replaces the adapter's contents with visibleItems; a null
				// list leaves it empty.
				listAdapter.clearItems()
				if (visibleItems != null) {
					listAdapter.addItems(visibleItems)
				}
			}
		}
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (mDirtyFlags != 0L) {
				return true
			}
		}
		return false
	}

	override fun invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 8L
		}
		requestRebind()
	}

	override fun onFieldChange(
		localFieldId: Int,
		sender: Any?,
		fieldId: Int
	): Boolean {
		when (localFieldId) {
			0 -> {
				sender as ObservableBoolean?
				return markFieldDirty(fieldId)
			}
			1 -> {
				sender as ObservableArrayList<*>?
				if (fieldId != 0) {
					return false
				}
				synchronized(this) {
					mDirtyFlags = mDirtyFlags or 2L
				}
				return true
			}
		}
		return false
	}

	class SubmitSelectionAction : Function0<Any?> {
		var item: CartNotPurchasableItem? = null

		override fun invoke(): Any? {
			// Sends only uuids of items that are ProductSectionInfo; e.g. items [section A, other,
			// section B] send [A's uuid, B's uuid].
			val state = item!!
			val eventNotifier = state.entityEventListener
			val selected = state.items.filterIsInstance<ProductSectionInfo>().map { it.productUuid }
			eventNotifier.onEntityUpdated(CartEffect.ShowCategory.SelectedProducts(selected))
			return null
		}
	}

	class RefreshListAction : Function0<Any?> {
		var item: CartNotPurchasableItem? = null

		override fun invoke(): Any? {
			val state = item!!
			// The clear and addAll go through the registered ObservableArrayList, so each marks
			// bit 2 and the adapter is refilled with every item in state.items.
			state.expanded.setFalse()
			val visibleItems = state.visibleItems
			visibleItems.clear()
			visibleItems.addAll(state.items)
			return null
		}
	}

	/** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
	override fun setVariable(variableId: Int, value: Any?): Boolean {
		when (variableId) {
			115 -> setState(value as CartNotPurchasableItem?)
			else -> return false
		}
		return true
	}
}
