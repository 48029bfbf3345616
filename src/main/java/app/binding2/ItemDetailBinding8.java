/*
 * Binds an item-detail layout whose recycler view and see-all text view are set up once, and whose
 * see-all click is forwarded to the view model's event handler. In executeBindings only a full
 * invalidation (bit 0x2) changes views: it configures the recycler view and attaches the click
 * listener. Setting the view model marks bit 0x1 but changes no view. onClick reads the current
 * view model when the click happens rather than a bound copy.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;

import callback.ClickHandler;
import eventfeed.EventFeedEvent;
import item.ItemViewModel;
import kr.zalnobex.me.idus.R;

public final class ItemDetailBinding8 extends app.binding2.BaseItemDetailBinding implements ClickHandler.ClickListener {

    /**
     * Maps the header, title and show-more view ids to binding indices 3 to 5; indices 0 to 2 are
     * the tagged root, see-all text and recycler view.
     */
    public static final android.util.SparseIntArray idIndexMap = new android.util.SparseIntArray();

    static {
        idIndexMap.put(R.id.cl_header, 3);
        idIndexMap.put(R.id.tv_title, 4);
        idIndexMap.put(R.id.iv_show_more, 5);
    }
    // dirty flags: 0x1L viewModel, 0x2L invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    public final ClickHandler mCallback5;

    public ItemDetailBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the three tagged views plus the three id-mapped ones from idIndexMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, idIndexMap));
    }

    private ItemDetailBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (androidx.appcompat.widget.AppCompatTextView) bindings[1], bindingComponent, (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        final androidx.constraintlayout.widget.ConstraintLayout ClHeader = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        final androidx.appcompat.widget.AppCompatImageView IvShowMore = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        final androidx.appcompat.widget.AppCompatTextView TvTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        // views
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.tvAll.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L << 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable ItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only on a full invalidation, which the constructor requests. View model changes
        // therefore do not re-attach the snap helper, the decoration or the listener.
        if ((dirtyFlags & 0x2L) != 0) {
            app.model.ViewBindingsKt.attachStartSnapHelper(this.recyclerView);
            // list spacing from the dimension resources
            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.default_space_16, this.recyclerView, this.recyclerView.getResources().getDimension(R.dimen.default_space_10));
            app.model.ViewBindingsKt.disableItemAnimator(this.recyclerView);
            this.tvAll.setOnClickListener(mCallback5);
        }
    }

    @Override
    public final void onClick(int callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before a view model is set, or after it is set to null, does nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.eventHandler.handle(EventFeedEvent.EventFeedSeeAllEvent.EventFeedSeeAllHeaderEvent.INSTANCE);
        }
    }
    

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((ItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
