/*
 * Abstract data-binding holder that keeps an ImpressionItem and the ImpressionBoundView it is
 * shown in. A subclass implements setItem to push the item into that view, and 0 observable slots
 * are reserved.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.presentation.common.compose.impression.ImpressionBoundView;

import impression.ImpressionItem;

public abstract class ImpressionItemBinding3 extends ViewDataBinding {
    public ImpressionItem item;
    public final ImpressionBoundView impressionView;

    public ImpressionItemBinding3(DataBindingComponent bindingComponent, View root,
                                  ImpressionBoundView impressionView) {
        super(bindingComponent, root, 0);
        this.impressionView = impressionView;
    }

    public abstract void setItem(ImpressionItem item);
}
