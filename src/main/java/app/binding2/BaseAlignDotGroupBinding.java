package app.binding2;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import comment.sheet.CommentSheetItem;
import kr.zalnobex.me.idus.common.widget.single.AlignDotGroupLayout;

/**
 * Base binding of the comment sheet's align selector: the dot group layout and the sheet item variable.
 */
public abstract class BaseAlignDotGroupBinding extends ViewDataBinding {
    public final AlignDotGroupLayout dotGroup;
    protected CommentSheetItem item;

    public BaseAlignDotGroupBinding(DataBindingComponent bindingComponent, View root, AlignDotGroupLayout dotGroup) {
        // 1 observable slot: the item's alignType.
        super(bindingComponent, root, 1);
        this.dotGroup = dotGroup;
    }

    public CommentSheetItem getItem() {
        return item;
    }

    public abstract void setItem(CommentSheetItem item);
}
