/*
 * Binds a ProductDetailSection to a row with an icon and a title, and turns clicks on the row into
 * a product detail event. setData and invalidateAll record dirty bits under the binding's lock,
 * 0b01 for new data and 0b10 for a full rebind, and then request a rebind. executeBindings sizes
 * and loads the icon and sets the title from the current data. The click handler is one
 * ClickListener created in init and attached only on full rebinds, while onClick reads whatever
 * data is bound at click time.
 */
package app.binding2

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.factory.PriviLia
import app.factory.ProductDetailSection
import app.factory.eventListener
import app.factory.imageSize
import app.factory.imageUrl
import app.model.loadImage
import app.model.setThrottledClickListenerWithDelay
import app.click.ClickListener
import drawables.DrawableUtils
import kr.zalnobex.me.idus.R
import textutils.TextBindingAdapter

/**
 * Slot 1, the icon, and slot 2, the title, go to the base class; slot 0 is the root layout.
 */
class ImageItemBinding5 private constructor(
        bindingComponent: DataBindingComponent?,
        rootView: View,
        bindings: Array<Any?>
) : IconTextBinding2(
        rootView,
        bindings[1] as AppCompatImageView,
        bindings[2] as AppCompatTextView,
        bindingComponent
), ClickListener.ClickCallback {
    /**
     * The initial all-set value is replaced by the full-rebind bit when init calls invalidateAll.
     */
    var dirtyFlags: Long = -1
    val mboundView0: ConstraintLayout
    val mCallback1: ClickListener

    constructor(bindingComponent: DataBindingComponent?, rootView: View) : this(
            bindingComponent,
            rootView,
            ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, null)
    )

    init {
        iconView.setTag(null)
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        titleText.setTag(null)
        setRootTag(rootView)
        // Created once with this binding as its callback. Because executeBindings always attaches
        // this same instance, onClick needs no rebinding when data changes.
        mCallback1 = ClickListener(this, 1)
        invalidateAll()
    }

    override fun setData(data: ProductDetailSection?) {
        this.data = data
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0b01L
        }
        // BR id of the bound variable
        notifyPropertyChanged(115)
        requestRebind()
    }

    /**
     * Pending whenever any dirty bit is set, read under the writers' lock.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigned outright, because 0b10 alone satisfies the 0b11 mask as well as its own
            // check.
            dirtyFlags = 0b10L
        }

        requestRebind()
    }

    /**
     * No observables are registered, so no field change is ever handled.
     */
    public override fun onFieldChange(localFieldId: Int, changed: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Copies and clears flags under the lock, so a setData call during the pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val data = this.data
        val dataDirty = dirtyFlags and 0b11L
        var dataImageSize = 0
        var dataImageUrl: String? = null
        var dataValue: String? = null
        if (dataDirty != 0L && data != null) {
            dataImageUrl = data.imageUrl
            dataValue = data.value
            dataImageSize = data.imageSize
        }
        if (dataDirty != 0L) {
            // The icon is made square at the data's image size. With null data the size stays 0,
            // giving a 0 by 0 icon, a null image URL and a null title.
            val layoutParams = iconView.layoutParams
            layoutParams.width = dataImageSize
            layoutParams.height = dataImageSize
            iconView.layoutParams = layoutParams
            loadImage(
                    iconView,
                    dataImageUrl,
                    "center_crop",
                    null,
                    DrawableUtils.getDrawable(iconView.context, R.drawable.ic_logo_inactive),
                    true
            )
            TextBindingAdapter.setTextValue(titleText, dataValue)
        }
        // Runs only on a full rebind, since the listener instance never changes.
        if ((dirtyFlags and 0b10L) != 0L) {
            setThrottledClickListenerWithDelay(0L, mboundView0, mCallback1)
        }
    }

    /**
     * Does nothing while no data is bound. Otherwise it forwards the section's key, rank, label,
     * link and value to the section's event listener.
     */
    override fun onClick() {
        val data = data
        if (data != null) {
            data.eventListener.onEntityUpdated(
                    PriviLia.ProductDetailInfoItem(
                        data.key,
                        data.rank,
                        data.label,
                        data.link,
                        data.value
                    )
            )
        }
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setData(value as ProductDetailSection?)
            else -> return false
        }
        return true
    }
}
