/*
 * Binds an ItemInfoModel to a comment row that embeds the layout_sheet_comment include as
 * summaryView, together with a reply-count link and a group of reply views. The constructor maps
 * the views once, wires in the include and calls invalidateAll, so the first executeBindings runs
 * with 0x4. setItem sets 0x2, and a change reported by the include sets 0x1. The row's own views
 * rebind only for 0x2 or 0x4, but the include's pending bindings run on every pass. Clicks on the
 * row and on the count text send ToggleRepliesClick and ShowMoreClick events to the item's
 * listener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.event3.EntityEventListener;
import itemmodels.ItemInfoActions;
import itemmodels.ItemInfoModel;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class CommentSheetBinding extends ReviewSummaryBinding {

    /**
     * Describes one include: under view index 0, layout_sheet_comment is bound into index 3 of the
     * five-slot binding array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views found by id instead of by tag; iv_more_reply lands at index 4.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final Group mboundReplies;
    // variables
    public ShowMoreRepliesAction mShowMoreOnClickViewModelReplyActionsShowMoreAction;
    public ToggleRepliesAction mToggleItemInfoOnClickViewModelAction;
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any bind.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
                0, new String[]{"layout_sheet_comment"}, new int[]{3}, new int[]{R.layout.layout_sheet_comment}
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_more_reply, 4);
    }

    public CommentSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: 0 the root, 1 a text view handed to the super
        // constructor, 2 the reply group, 3 the included summary binding, 4 the more-reply icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // the views are looked up once and shared by the super call and the fields below
    private CommentSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                ((DetailInfoBinding2) (bindings[3])),
                ((AppCompatTextView) (bindings[1])));

        // The icon is only cast here and is not kept; nothing in this class binds it.
        AppCompatImageView moreReplyIcon = ((AppCompatImageView) (bindings[4]));
        // include
        setContainedBinding(this.summaryView);
        // binding
        mboundView0 = ((ConstraintLayout) (bindings[0]));
        // Clearing the tags removes the markers that the view lookup relied on, so the bound views
        // keep no leftover tag.
        mboundView0.setTag(null);
        mboundReplies = ((Group) (bindings[2]));
        mboundReplies.setTag(null);
        titleText.setTag(null);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public final void setItem(@Nullable ItemInfoModel Item) {
        // The item is stored before the bit is set, so the next executeBindings reads this item.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 115 is the id that setVariable maps back to setItem.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear dirty flags
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemInfoModel Item = this.mItem;
        java.lang.String formatMoreReplyItemReplyCount = null;
        ShowMoreRepliesAction ShowMoreOnClickViewModelReplyActionsShowMoreAction = null;
        ToggleRepliesAction ToggleItemInfoOnClickViewModelAction = null;
        boolean itemIsRepliesLoaded = false;
        int itemReplyCount = 0;

        // Mask 0x6 covers setItem(0x2) and invalidateAll (0x4); a change from the included
        // binding (0x1) alone only rebinds the include.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null item both listeners stay null, the count is 0 and the replies read as
            // not loaded; all of these are still bound below.
            if (Item != null) {
                ToggleItemInfoOnClickViewModelAction = mToggleItemInfoOnClickViewModelAction;
                if (ToggleItemInfoOnClickViewModelAction == null) {
                    ToggleItemInfoOnClickViewModelAction = new ToggleRepliesAction();
                    mToggleItemInfoOnClickViewModelAction = ToggleItemInfoOnClickViewModelAction;
                }
                // The reused toggle action now reports this item.
                ToggleItemInfoOnClickViewModelAction.mItem = Item;
                // read item.replyCount
                itemReplyCount = Item.getReplyCount();
                // read item.isRepliesLoaded
                itemIsRepliesLoaded = Item.isRepliesLoaded();
                ShowMoreOnClickViewModelReplyActionsShowMoreAction = mShowMoreOnClickViewModelReplyActionsShowMoreAction;
                if (ShowMoreOnClickViewModelReplyActionsShowMoreAction == null) {
                    ShowMoreOnClickViewModelReplyActionsShowMoreAction = new ShowMoreRepliesAction();
                    mShowMoreOnClickViewModelReplyActionsShowMoreAction = ShowMoreOnClickViewModelReplyActionsShowMoreAction;
                }
                ShowMoreOnClickViewModelReplyActionsShowMoreAction.mItem = Item;
            }

            // Example: a reply count of 3 is substituted into the format_more_reply string. With a
            // null item the substituted count is 0.
            formatMoreReplyItemReplyCount = String.format(titleText.getResources().getString(R.string.format_more_reply), Integer.valueOf(itemReplyCount));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // The include receives the item even when it is null.
                summaryView.setDetail(Item);
                // Clicking anywhere on the root view sends a ToggleRepliesClick for this item.
                ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView0, ToggleItemInfoOnClickViewModelAction);
                // The group shows or hides all of its referenced views together, depending on
                // whether replies are loaded.
                ViewBindingsKt.bindGroupVisibility(this.mboundReplies, itemIsRepliesLoaded);
                TextBindingAdapter.setText(this.titleText, formatMoreReplyItemReplyCount);
                // Clicking the count text asks for more replies with a ShowMoreClick.
                ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleText, ShowMoreOnClickViewModelReplyActionsShowMoreAction);
        }
        // Runs outside both masks, so a change reported only by the include (0x1) still reaches
        // the include's views.
        executeBindingsOn(summaryView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // An include with pending work also counts, because executeBindings would run it.
        if (summaryView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so a full rebind also covers its views.
        summaryView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot 0 carries the included summaryView; every other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeSummaryView(
                        (DetailInfoBinding2) object, fieldId
                );
        }
        return false;
    }

    private boolean onChangeSummaryView(DetailInfoBinding2 binding, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a whole-binding change, marks 0x1 and schedules a rebind. Other
            // field ids return false and change nothing.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        throw null;
    }

    // Listener Stub Implementations
    public static final class ShowMoreRepliesAction implements Function0 {
        public ItemInfoModel mItem;

        /**
         * The item's listener must be an EntityEventListener, or the cast throws when the text is
         * clicked; the event carries the item itself.
         */
        @Override
        public java.lang.Object invoke() {
            ((EntityEventListener) mItem.getListener()).onEntityUpdated(
                    new ItemInfoActions.MoreRepliesActions.ShowMoreClick(mItem)
            );
            return null;
        }
    }
    public static final class ToggleRepliesAction implements Function0 {
        public ItemInfoModel mItem;
        /**
         * The same cast rule as in ShowMoreRepliesAction applies; the event asks to toggle this
         * item's replies.
         */
        @Override
        public java.lang.Object invoke() {
            ((EntityEventListener) mItem.getListener()).onEntityUpdated(
                    new ItemInfoActions.ToggleRepliesClick(mItem)
            );
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted, and its value must be an ItemInfoModel. Other ids return false.
        if (115 == variableId) {
            setItem((ItemInfoModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
