/*
 * Declares an abstract data binding that holds a PolicyItem in badge; a concrete subclass
 * implements setBadge to store it and bind the views.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.policy.PolicyItem;

public abstract class BadgeBinding5 extends ViewDataBinding {

    public PolicyItem badge;

    public BadgeBinding5(final Object component, final View rootView, final int localFieldCount) {
        super(component, rootView, localFieldCount);
    }

    public abstract void setBadge(PolicyItem badge);

}
