/*
 * Declares an abstract data binding that holds a ReviewInfo in summary; a subclass implements
 * setSummary, and the constructor forwards the observable field count unchanged.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import reviewcomment.ReviewInfo;

public abstract class SummaryBinding extends ViewDataBinding {

    public ReviewInfo summary;

    public SummaryBinding(final Object component, final View rootView, final int localFieldCount) {
        super(component, rootView, localFieldCount);
    }

    public abstract void setSummary(ReviewInfo summary);

}
