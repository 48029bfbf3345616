/*
 * Binds a RecentKeywordsItem to a recent-keywords unit: a RecyclerView of keywords, a clickable
 * text that sends an event through the item's event notifier, and a text view showing the item's
 * title. setItem sets bit 0x1 and invalidateAll 0x2. executeBindings takes and clears them and
 * refreshes the click action and title for either bit. It adds the list's spacing decoration only
 * on a full reset.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.search.RecentKeywordsItem;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import ui.home.items.HomeItem;
import app.model.ViewClickExtensionsKt;

public final class SpannableBinding extends RecyclerTextBinding4 {

    public long dirtyFlags;

    /**
     * Reused across rebinds; executeBindings only changes its value.
     */
    public ClickAction clickAction;

    public SpannableBinding(DataBindingComponent component, View root, RecyclerView recyclerView, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(component, root, recyclerView, titleText, subtitleText);
    }

    /**
     * As the binder mapper inflates item_search_recent_keyword_unit: the keyword list is binding_1, the delete-all
     * text (title) binding_2 and the unit's title (subtitle) binding_3.
     */
    public SpannableBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, null, null));
    }

    private SpannableBinding(DataBindingComponent component, View root, Object[] bindings) {
        this(component, root, (RecyclerView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        recyclerView.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setItem(RecentKeywordsItem item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecentKeywordsItem item = this.item;
        ClickAction clickAction = null;
        SpannableStringBuilder titleTextObservers = null;
        // A null item leaves both the click action and the title null, and both are passed on as
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                clickAction = this.clickAction;
                if (clickAction == null) {
                    clickAction = new ClickAction();
                    this.clickAction = clickAction;
                }
                clickAction.value = item;
                titleTextObservers = item.getTitle();
            }
        }
        // Runs only on invalidateAll (0x2), not on each new item. The call gets the
        // default_space_16 resource id and the default_space_6 size in pixels read from the
        // RecyclerView's resources.
        if ((dirtyFlags & 0x2L) != 0) {
            RecyclerView recyclerView = this.recyclerView;
            float dimension = recyclerView.getResources().getDimension(R.dimen.default_space_6);
            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.default_space_16, recyclerView, dimension);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The click action goes on titleText and the item's title on subtitleText.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleText, clickAction);
            TextBindingAdapter.setText(this.subtitleText, titleTextObservers);
        }
    }

    /**
     * Click callback that sends HomeItem.DividerItem.INSTANCE to the held item's event notifier.
     * executeBindings sets value before the action is attached.
     */
    public static final class ClickAction implements Function0 {
        public RecentKeywordsItem value;

        @Override
        public final java.lang.Object invoke() {
            this.value.getEventNotifier().onEntityUpdated(HomeItem.DividerItem.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115, the id setItem notifies, is accepted; other ids return false.
        if (115 == variableId) {
            setItem((RecentKeywordsItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
