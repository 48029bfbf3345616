/*
 * Concrete binding for a selectable list section. It shows a SingleSelectSheetItemViewModel's
 * title, and tapping either the title or the divider sends an empty CasualGiftState through the
 * model's event notifier. setList marks bit 0x1 and invalidateAll sets 0x2. executeBindings
 * snapshots those bits, lazily builds a reusable ReloadAction pointed at the current model, then
 * writes the title and the click listeners. The RecyclerView is only located by id and handed to
 * the superclass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ju.CasualGiftState;
import app.category.viewmodel.SingleSelectSheetItemViewModel;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewClickExtensionsKt;

public final class CommentListBinding extends RecyclerBaseBinding {

    /**
     * Maps id-only views to binding slots; rv_selectable lands at index 3 of the array that
     * mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public ReloadAction commentActionViewModel;
    /**
     * Bit 0x1 marks a new list model and bit 0x2 a full refresh. invalidateAll in the constructor
     * replaces the -1 start value with 0x2.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final View divider;

    static {
        sViewsWithIds.put(R.id.rv_selectable, 3);
    }

    public CommentListBinding(DataBindingComponent bindingComponent, View root) {
        // Returns four slots: 0 is the root LinearLayoutCompat, 1 a text view, 2 the divider, and
        // 3 the RecyclerView found through sViewsWithIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CommentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (AppCompatTextView) bindings[1], bindingComponent,
                (RecyclerView) bindings[3]);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) bindings[0];
        // Clears the layout tags on the root and the bound views before setRootTag marks the root
        // with this binding.
        linearLayoutCompat.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Requests the first bind, so the title and listeners are applied even before setList is
        // called.
        invalidateAll();
    }

    @Override
    public final void setList(@Nullable SingleSelectSheetItemViewModel viewModel) {
        this.listState = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires property id 115, the id that setVariable maps to setList.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleSelectSheetItemViewModel viewModel = this.listState;
        // Starts as null, so with no model both the divider and the title receive a null click
        // handler.
        ReloadAction commentActionViewModel = null;
        String title = null;

        // The mask 0x3 covers both the model bit and the full-refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                title = viewModel.getTitle();

                // Reuses the cached action and only repoints it, so no new listener object is
                // built on each rebind.
                commentActionViewModel = this.commentActionViewModel;
                if (commentActionViewModel == null) {
                    commentActionViewModel = new ReloadAction();
                    this.commentActionViewModel = commentActionViewModel;
                }
                commentActionViewModel.viewModel = viewModel;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The divider and the title share the same handler object, each with a delay of 0.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L,
                    this.divider, commentActionViewModel);
            TextBindingAdapter.setText(this.titleView, title);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L,
                    this.titleView, commentActionViewModel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags; 0x2 alone is enough because executeBindings tests the combined
            // mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Click callback shared by two views; it acts on whichever model the last executeBindings
     * assigned.
     */
    public static final class ReloadAction implements Function0 {

        public SingleSelectSheetItemViewModel viewModel;

        @Override
        public final Object invoke() {
            // Sends CasualGiftState.Empty.INSTANCE to the model's event notifier and returns null
            // as the Function0 result.
            viewModel.getEventNotifier().onEntityUpdated(CasualGiftState.Empty.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 115 is accepted, cast to SingleSelectSheetItemViewModel; every other id returns
        // false.
        boolean variableSet = true;
        if (115 == variableId) {
            setList((SingleSelectSheetItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
