/*
 * Binds an mk1 value (variable 115) to a dialog-style layout: title2 and subTitle2 take its b and
 * a fields as text, and a click on actionButton invokes its d field as a ValueDispatcher. setAd
 * marks bit 1 and requests a rebind. The click listener is a ClickHandler created once in the
 * constructor and attached only on a full rebind, because it reads the current ad when clicked
 * rather than at bind time.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import com.google.android.gms.internal.ads.mk1;

import app.dispatch.ValueDispatcher;

import textutils.TextBindingAdapter;

import callback.ClickHandler;

public final class DialogButtonsBinding extends ActionBinding implements ClickHandler.ClickListener {
    public long dirtyFlags = -1L;
    /**
     * The single ClickHandler, id 1, forwards to onClick; it does not depend on ad, so it is
     * attached once.
     */
    public final ClickHandler mcallback2;
    public final FrameLayout mboundView0;
    /**
     * Unbound views (title, description and two background containers) mapped to slots 4 to 7 of
     * the 8-entry binding array.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.title, 4);
        sViewIds.put(kr.zalnobex.me.idus.R.id.description, 5);
        sViewIds.put(kr.zalnobex.me.idus.R.id.bg_left_contents, 6);
        sViewIds.put(kr.zalnobex.me.idus.R.id.bg_right_contents, 7);
    }

    @Override // app.binding2.ActionBinding
    public final void setAd(mk1 ad) {
        this.ad = ad;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // callback.ClickHandler.ClickListener
    public final void onClick(int sourceId) {
        // Reading the field at click time means a later setAd takes effect without rebinding the
        // listener; with no ad set the click does nothing. sourceId is not checked because only
        // the handler with id 1 exists.
        mk1 ad = this.ad;
        if (ad != null) {
            ((ValueDispatcher) ad.d).invoke();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        CharSequence title;
        CharSequence subtitle;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        mk1 ad = this.ad;
        // Mask 3 refreshes the texts on a new ad or a full rebind; a null ad clears both texts.
        long adDirty = 3L & dirty;
        if (adDirty != 0L && ad != null) {
            title = (CharSequence) ad.b;
            subtitle = (CharSequence) ad.a;
        } else {
            title = null;
            subtitle = null;
        }
        // Bit 2 is set only by invalidateAll, so the listener is attached at the first bind and
        // after explicit invalidation, not on each setAd.
        if ((dirty & 2) != 0) {
            this.actionButton.setOnClickListener(this.mcallback2);
        }
        if (adDirty != 0L) {
            TextBindingAdapter.setText(this.title2, title);
            TextBindingAdapter.setText(this.subTitle2, subtitle);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public DialogButtonsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewIds));
    }

    private DialogButtonsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots: background view 7, button 3, title 2, subtitle 1; the root FrameLayout is slot 0.
        super(bindingComponent, view, (View) bindings[7], (AppCompatButton) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.actionButton.setTag(null);
        this.title2.setTag(null);
        this.subTitle2.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        setRootTag(view);
        // Created after setRootTag and before invalidateAll, so it exists when the first
        // executeBindings attaches it.
        this.mcallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setAd((mk1) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
