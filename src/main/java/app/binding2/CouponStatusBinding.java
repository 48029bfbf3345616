/*
 * Binds a DaltaRaContract to a coupon status row made of an icon, a label, and used, sold-out,
 * download and expiry texts. setInfo sets bit 4. The contract's two ObservableFields are
 * registered as local field 0 (price text) and local field 1 (status), and their changes set bits
 * 1 and 2 through onFieldChange. executeBindings takes and clears the flags, then recomputes only
 * the groups whose bits are dirty: the price text and its visibility, the status-driven
 * visibilities, and the link text plus click listeners. invalidateAll's bit 8 is in every mask, so
 * a full refresh redoes all three groups.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.api.model.coupon.DaltaRaStatus;

import textutils.TextBindingAdapter;

import ui.coupon.DaltaRaContract;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class CouponStatusBinding extends InfoCardBinding {
    /**
     * Both listener objects are created once and reused. Each rebind only swaps the contract they
     * call.
     */
    public DetailClickListener mDetailListener;
    public DownloadClickListener mDownloadListener;
    /**
     * Bit 1 is the price text field, bit 2 the status field, bit 4 a new contract and bit 8 a full
     * refresh. Starting at -1 marks everything dirty until invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    public final AppCompatTextView usedText;
    public final AppCompatTextView soldOutText;
    public final AppCompatTextView downloadText;
    public final AppCompatTextView expiryText;
    
    public CouponStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Seven views are mapped, with no includes and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    // the views are mapped once and handed to the base class
    private CouponStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views at index 1 and index 2 are passed to the base class constructor before the
        // remaining views are read from the same array.
        super(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], bindingComponent);
        iconView.setTag(null);
        ConstraintLayout couponStatusBlocker = (ConstraintLayout)bindings[0];
        couponStatusBlocker.setTag(null);
        usedText = (AppCompatTextView)bindings[3];
        usedText.setTag(null);
        soldOutText = (AppCompatTextView)bindings[4];
        soldOutText.setTag(null);
        downloadText = (AppCompatTextView)bindings[5];
        downloadText.setTag(null);
        expiryText = (AppCompatTextView)bindings[6];
        expiryText.setTag(null);
        labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int value) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the price text observable registered in executeBindings.
                return onStatusFieldChanged(value);
            case 1 :
                // Field 1 is the status observable. Only a whole-object change (field id 0) marks
                // bit 2; other property ids are ignored and return false.
                if (value == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Marks bit 1 only for a whole-field change and returns true so the framework schedules a
     * rebind.
     */
    public final boolean onStatusFieldChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public final void setInfo(DaltaRaContract info) {
        this.info = info;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 115 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(115);
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DaltaRaContract info = this.info;
        DownloadClickListener ltItemInfoOnClickInvokeInfoOnClickIt = null;
        DetailClickListener ltItemInfoOnActionInvokeInfoOnActionIt = null;
        CharSequence infoPriceText = null;
        boolean infoPriceTextVisible = false;
        boolean hasCoupon = false;
        boolean soldOut = false;
        boolean downloadable = false;
        boolean usedCoupon = false;
        String infoLinkUrl = null;
        if ((dirtyFlags & 0xfL) != 0L) {
            
            // 0xd is bits 1, 4 and 8: the price text observable changed, the contract was
            // replaced, or a full refresh was requested.
            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableField priceText = null;
                if (info != null) {
                    priceText = info.getPriceText();
                }
                // Registering under id 0 moves the change listener to the new observable, or drops
                // it when priceText is null, so a replaced contract stops driving this view.
                updateRegistration(0, priceText);
                if (priceText != null) {
                    infoPriceText = (CharSequence) priceText.get();
                }
                // Null or empty text counts as not visible; for example "" has length 0, which
                // gives false.
                infoPriceTextVisible = (infoPriceText != null ? infoPriceText.length() : 0) > 0;
            }
            // 0xe is bits 2, 4 and 8: the status observable changed, the contract was replaced, or
            // a full refresh was requested.
            if ((dirtyFlags & 0xeL) != 0L) {
                ObservableField status = null;
                if (info != null) {
                    status = info.getStatus();
                }
                updateRegistration(1, status);
                DaltaRaStatus statusStatus = null;
                if (status != null) {
                    statusStatus = (DaltaRaStatus) status.get();
                }
                // With a null contract or a null status, all four flags stay false.
                soldOut = statusStatus == DaltaRaStatus.SOLD_OUT;
                hasCoupon = statusStatus == DaltaRaStatus.HAS_COUPON;
                downloadable = statusStatus == DaltaRaStatus.DOWNLOADABLE;
                usedCoupon = statusStatus == DaltaRaStatus.USED_COUPON;
            }
            // 0xc means the contract was replaced or a full refresh was requested. With a null
            // contract the url and both listeners stay null.
            if ((dirtyFlags & 0xcL) != 0L && info != null) {
                infoLinkUrl = info.getLinkUrl();
                ltItemInfoOnActionInvokeInfoOnActionIt = (mDetailListener == null) ? (mDetailListener = new DetailClickListener()) : mDetailListener;
                ltItemInfoOnActionInvokeInfoOnActionIt.value = info;
                ltItemInfoOnClickInvokeInfoOnClickIt = (mDownloadListener == null) ? (mDownloadListener = new DownloadClickListener()) : mDownloadListener;
                ltItemInfoOnClickInvokeInfoOnClickIt.value = info;
            }
        }
        // Every status-driven view is rewritten together, using the four flags computed in this
        // same pass.
        if ((dirtyFlags & 0xeL) != 0L) {
            ViewBindingsKt.bindVisibility(this.iconView, downloadable);
            ViewBindingsKt.bindVisibility(this.usedText, hasCoupon);
            ViewBindingsKt.bindVisibility(this.soldOutText, soldOut);
            ViewBindingsKt.bindVisibility(this.downloadText, usedCoupon);
            ViewBindingsKt.bindVisibility(this.labelView, downloadable);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // The icon and the label get the listener that calls onClick, and usedText gets the
            // one that calls onAction, all with a delay of 0. When the contract is null, null is
            // passed instead of a listener.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.iconView, ltItemInfoOnClickInvokeInfoOnClickIt);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.usedText, ltItemInfoOnActionInvokeInfoOnActionIt);
            TextBindingAdapter.setText(this.labelView, infoLinkUrl);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.labelView, ltItemInfoOnClickInvokeInfoOnClickIt);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // The expiry text and its visibility are set from the same price text value, so they
            // always change together.
            TextBindingAdapter.setText(this.expiryText, infoPriceText);
            ViewBindingsKt.bindVisibility(this.expiryText, infoPriceTextVisible);
        }
    }
    
    /**
     * Calls onAction on the contract stored by the last bind. executeBindings sets value every
     * time it installs this listener, so value is not null when a click reaches it.
     */
    public static final class DetailClickListener implements Function0 {
        public DaltaRaContract value;
        @Override
        public final Object invoke() {
            value.onAction();
            return null;
        }
    }


    /**
     * Calls onClick on the contract stored by the last bind. It is installed on both the icon and
     * the label.
     */
    public static final class DownloadClickListener implements Function0 {
        public DaltaRaContract value;
        @Override
        public final Object invoke() {
            value.onClick();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only id handled here; any other id returns false.
        if (115 == variableId) {
            setInfo((DaltaRaContract) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
