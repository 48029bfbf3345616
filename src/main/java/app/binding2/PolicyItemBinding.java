package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.dispatch7.TextViewExtensionsKt;
import app.policy.PolicyItem;

/**
 * Dirty bits: 1 means the badge was replaced and 2 marks the first pass from q().
 */
public final class PolicyItemBinding extends BadgeBinding5 {

    public long dirtyFlags;
    public final AppCompatTextView textView;

    public PolicyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        Object[] bindings = androidx.databinding.ViewDataBinding.t(bindingComponent, root, 1, null, null);
        super(bindingComponent, root, 0);
        // Starts with every bit set, and q() then narrows it to bit 2.
        this.dirtyFlags = -1;
        this.textView = (AppCompatTextView) bindings[0];
        this.textView.setTag(null);
        this.F(root);
        this.q();
    }

    @Override
    public final void setBadge(PolicyItem badge) {
        this.badge = badge;
        synchronized (this) {
            this.dirtyFlags |= (long) 1;
        }

        this.g(115);
        this.y();
    }

    @Override
    public final void i() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PolicyItem badge = this.badge;
        String policyText = null;
        // Mask 3 makes the text be set on the first pass too. A null badge passes null text.
        long dirtyFlagsAgain = 3L & flags;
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
    public final boolean o() {
        synchronized (this) {
            return this.dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void q() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.y();
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
