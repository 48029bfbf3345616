/*
 * Abstract data binding with a single FrameLayout root and no bound variable; the zero passed to
 * ViewDataBinding means no observable local fields are tracked.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding2 extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final FrameLayout root;

    public FrameBinding2( DataBindingComponent bVar,  View view, FrameLayout frameLayout){
            super( bVar, view, 0);
    this.root = frameLayout;
    }
}
