/*
 * Abstract binding whose subclasses hold a nullable ClickHintState and bind it through
 * setViewModel; it only forwards its constructor arguments to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.hint.ClickHintState;

public abstract class ItemViewModelBinding extends ViewDataBinding {
    
    @Nullable
    public ClickHintState viewModel;
    
    public abstract void setViewModel(@Nullable ClickHintState clickHintState);
    
    public ItemViewModelBinding(Object o, View root, int localFieldCount) {
        super(o, root, localFieldCount);
    }
}
