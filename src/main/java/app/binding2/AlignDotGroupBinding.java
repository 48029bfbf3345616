package app.binding2;

import android.view.View;

import kr.zalnobex.me.idus.common.widget.single.AlignDotGroupLayout;
import comment.sheet.CommentSheetItem;

/**
 * Base binding for a comment sheet item shown through a dot group layout.
 */
public abstract class AlignDotGroupBinding extends androidx.databinding.n_2 {

    public CommentSheetItem item;

    public final AlignDotGroupLayout dotGroup;

    public AlignDotGroupBinding(androidx.databinding.f_2 bindingComponent, View view, AlignDotGroupLayout dotGroup) {
        // One observable field is tracked.
        super(bindingComponent, view, 1);
        this.dotGroup = dotGroup;
    }

    public abstract void setItem(CommentSheetItem item);
}
