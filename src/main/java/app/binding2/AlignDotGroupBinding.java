/*
 * Declares the binding base for a layout holding an AlignDotGroupLayout and a CommentSheetItem
 * slot; subclasses implement setItem, and the super call reserves one slot for observing a field.
 */
package app.binding2;

import android.view.View;

import kr.zalnobex.me.idus.common.widget.single.AlignDotGroupLayout;
import comment.sheet.CommentSheetItem;

public abstract class AlignDotGroupBinding extends androidx.databinding.ViewDataBinding {

    public CommentSheetItem item;

    public final AlignDotGroupLayout dotGroup;

    public AlignDotGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AlignDotGroupLayout dotGroup) {
        super(bindingComponent, view, 1);
        this.dotGroup = dotGroup;
    }

    public abstract void setItem(CommentSheetItem item);
}
