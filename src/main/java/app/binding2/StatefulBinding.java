/*
 * Abstract data binding base carrying a StatefulViewModel, which concrete subclasses accept
 * through setModel and bind to their views.
 */
package app.binding2;

import android.view.View;

import app.showmore.StatefulViewModel;

public abstract class StatefulBinding extends androidx.databinding.ViewDataBinding {
    public StatefulViewModel model;

    public abstract void setModel(StatefulViewModel model);

    public StatefulBinding(Object o, View root, int localFieldCount) {
        super(o, root, localFieldCount);
    }
}
