/*
 * Binds a PolicyItem to a single text view that is itself the layout root, and shows the item's
 * policyText as spannable text. setBadge sets bit 1 and invalidateAll sets bit 2. executeBindings
 * clears the bits under the lock and rewrites the text when either bit was set.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.dispatch7.TextViewExtensionsKt;
import app.policy.PolicyItem;

public final class PolicyItemBinding extends BadgeBinding5 {

    public long dirtyFlags;
    public final AppCompatTextView textView;

    public PolicyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private PolicyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // The root view is the text view, and it is the only slot that mapBindings returns.
        this.textView = (AppCompatTextView) bindings[0];
        this.textView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setBadge(PolicyItem badge) {
        this.badge = badge;
        synchronized (this) {
            this.dirtyFlags |= (long) 1;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PolicyItem badge = this.badge;
        String policyText = null;
        long dirtyFlagsAgain = 3L & flags;
        // A null badge passes null text to setSpannableText.
        if (dirtyFlagsAgain != 0L) {
            if (badge != null) {
                policyText = badge.policyText;
            }
        }

        if (dirtyFlagsAgain != 0L) {
            TextViewExtensionsKt.setSpannableText(this.textView, policyText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits instead of OR-ing them, which drops bit 1. Bit 2 alone is
            // enough, because mask 3 in executeBindings covers both bits.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // executeBindings registers no observable, so no field change is reported here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 goes to setBadge; other ids return false.
        if (115 == variableId) {
            setBadge((PolicyItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
