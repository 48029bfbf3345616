/*
 * Minimal abstract data binding base that forwards its three constructor arguments unchanged to
 * ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBinding extends ViewDataBinding {
    public AbstractBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
