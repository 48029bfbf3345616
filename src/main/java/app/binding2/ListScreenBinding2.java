/*
 * Abstract data binding for a list screen with a title, a RecyclerView, a loading view and two
 * included state bindings, one for empty and one for retry, all driven by a
 * CommentBottomSheetViewModel given through setModel. The static inflate helper creates an
 * unattached instance with the default binding component.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel;

public abstract class ListScreenBinding2 extends ViewDataBinding {
    public static final int NONE;
    public CommentBottomSheetViewModel model;
    public final ConstraintLayout rootLayout;
    public final FrameLayout frameLayout;
    public final View divider;
    public final EmptyBinding2 emptyState;
    public final NetworkImageBinding retryState;
    public final View loadingView;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerList;
    public final AppCompatTextView titleText;

    static {
        NONE = 0;
    }

    public ListScreenBinding2(DataBindingComponent _bindingComponent, View _root, ConstraintLayout rootLayout, FrameLayout frameLayout, View divider, EmptyBinding2 emptyState, NetworkImageBinding retryState, View loadingView, ConstraintLayout contentLayout, RecyclerView recyclerList, AppCompatTextView titleText) {
        // Five local field slots let the concrete binding observe up to five observables at once.
        super(_bindingComponent, _root, 5);
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.divider = divider;
        this.emptyState = emptyState;
        this.retryState = retryState;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
    }

    public abstract void setModel(CommentBottomSheetViewModel model);

    /** Inflates bottom_sheet_comment_list (bottom_sheet_comment is the common module's sheet: BottomSheetCommentBinding). */
    public static ListScreenBinding2 inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is returned unattached and its XML
        // layout params are not generated, so the caller must add the root to a container itself.
        return androidx.databinding.ViewDataBinding.<ListScreenBinding2>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.bottom_sheet_comment_list, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
