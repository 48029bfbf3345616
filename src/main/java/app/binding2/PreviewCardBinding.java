/*
 * Binds a preview card from a ProductTagItem: title, subtitle and list visibility come from the
 * item, while the content block follows the item's observable productDescription. setListItem
 * (variable id 115) sets bit 1, a change notification from the observed description sets bit 0,
 * and invalidateAll sets bit 2. executeBindings re-registers the description field on every pass,
 * then writes only the groups whose bits are set, and attaches a start snap helper to the list
 * only on a full rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.productlist2.ProductDescription;
import app.productlist2.ProductTagItem;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import previewevents.PreviewEvent;
import textutils.TextBindingAdapter;

public final class PreviewCardBinding extends AbstractListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Created on the first non-null description and reused; each pass repoints it at the current
     * description.
     */
    public TrackAction mAction;

    // bit 0: productDescription field changed, bit 1: listItem set, bit 2: full rebind
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.bg_left_contents, 7);
        sViewsWithIds.put(R.id.bg_right_contents, 8);
        sViewsWithIds.put(R.id.icon_download, 9);
    }

    public PreviewCardBinding(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root,
                              @NonNull View backgroundView, @NonNull View secondBackgroundView,
                              @NonNull AppCompatTextView firstTextView, @NonNull AppCompatTextView secondTextView,
                              @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView thirdTextView,
                              @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView fourthTextView) {
        super(bindingComponent, root, backgroundView, secondBackgroundView, firstTextView, secondTextView,
                contentLayout, thirdTextView, recyclerView, fourthTextView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone selects every group in executeBindings, because each of its masks (0x6,
            // 0x7, 0x4) contains 0x4.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeListItemProductDescription((ObservableField) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeListItemProductDescription(ObservableField listItemProductDescription, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setListItem(@Nullable ProductTagItem listItem) {
        this.mListItem = listItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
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
        String listItemTitle = null;
        String listItemSubtitle = null;
        String countText = null;
        ProductTagItem listItem = this.mListItem;
        TrackAction action = null;
        boolean containerVisibility = false;
        boolean isItemVisible = false;
        CharSequence contentText = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Title, subtitle and visibility are read only when the item itself changed or
            // everything is rebuilt; a description-only change (0x1) skips them.
            if (((dirtyFlags & 0x6L) != 0) && listItem != null) {
                // read listItem.title
                listItemTitle = listItem.title;
                // read listItem.subtitle
                listItemSubtitle = listItem.subtitle;
                // read listItem.visible
                isItemVisible = listItem.visible;
            }

            ObservableField listItemProductDescription = (listItem != null
                    ? listItem.productDescription : null);
            // Registering on every pass moves the observer to the current item's field, so a
            // replaced item stops feeding changes from the old one; a null field unregisters slot
            // 0.
            updateRegistration(0, listItemProductDescription);

            ProductDescription productDescription = (listItemProductDescription != null
                    ? (ProductDescription) listItemProductDescription.get() : null);
            // With no description the action stays null, so the container gets a null click
            // handler and the content texts are cleared.
            if (productDescription != null) {
                // read productDescription.contentText
                contentText = productDescription.contentText;

                action = mAction;
                if (action == null) {
                    action = new TrackAction();
                    mAction = action;
                }
                action.description = productDescription;
                // read productDescription.countText
                countText = productDescription.countText;
            }
            // read !(productDescription == null)
            containerVisibility = !(productDescription == null);
        }
        // Example: only the description changed, so dirtyFlags is 0x1; this test fails and the
        // title views keep their values while the 0x7 block below still runs.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.titleView, listItemTitle);
            TextBindingAdapter.setText(this.subtitleView, listItemSubtitle);
            ViewBindingsKt.bindVisibility(this.recycler, isItemVisible);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingsKt.bindVisibility(this.contentContainer, containerVisibility);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.contentContainer, action);
            TextBindingAdapter.setText(this.contentTextView, contentText);
            TextBindingAdapter.setText(this.countText, countText);
        }
        // The snap helper is attached only when bit 2 is set, after invalidateAll, so ordinary
        // item or description updates do not attach it again.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingsKt.attachStartSnapHelper(this.recycler);
        }
    }

    /**
     * Function0 used as the content click handler; invoke dispatches a ContentClick event through
     * the description's event handler and returns null.
     */
    public static final class TrackAction implements Function0 {

        public ProductDescription description;

        public TrackAction() {
        }

        @Override
        public final Object invoke() {
            description.eventHandler.dispatch(new PreviewEvent.ContentClick());
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setListItem((ProductTagItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
