package app.binding2;

import androidx.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding of the tooltip layout; it has no views or variables of its own.
 */
public abstract class TooltipLayoutBinding extends ViewDataBinding {
    protected TooltipLayoutBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }
}
