/*
 * Binds a template item's title to a text view that sits over a list. pendingFlags uses bit 1 for
 * setItem and bit 2 for invalidateAll. A new item only resets the title, while a full bind also
 * sets up the list's snap helper, spacing decoration and item animator. No observables are
 * registered, so changes arrive only through setItem and invalidateAll.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.R;

import app.model.ViewBindingsKt;
import app.template.ui.TemplateItem;

/**
 * 타이틀 + 목록
 * */
public final class TitleBinding9 extends ListTextBinding {

    public long pendingFlags;

    /**
     * Leaves pendingFlags at zero and requests no bind; the mapped-layout constructor below does
     * both.
     */
    public TitleBinding9(View root, AppCompatTextView textView, DataBindingComponent component, RecyclerView recyclerView) {
        super(root, textView, component, recyclerView);
    }

    /**
     * As the mapper builds it from its layout (layout_home_recommend_feed_related_product_group): the title (binding_1)
     * over the related products' list (binding_2).
     */
    public TitleBinding9(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, null, null));
    }

    private TitleBinding9(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 is the title and slot 2 the list; slot 0 is the root itself.
        this(root, (AppCompatTextView) bindings[1], component, (RecyclerView) bindings[2]);
        root.setTag(null);
        textView.setTag(null);
        recyclerView.setTag(null);
        setRootTag(root);
        // Queues the first full bind (bit 2).
        invalidateAll();
    }

    @Override
    public final void setItem(TemplateItem item) {
        this.item = item;
        synchronized(this) {
            // Bit 1 redoes only the title.
            this.pendingFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;

        synchronized(this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        TemplateItem item = this.item;
        // Mask 3 covers item and full bind: setItem gives dirty 1, so the title is set and the
        // list setup is skipped; invalidateAll gives 2, which does both.
        long titleFlags = 3L & dirtyFlags;
        // With no item, the title is set to null.
        String title = titleFlags != 0L && item != null ? item.getTitle() : null;

        // List setup runs only on full binds, so it is not repeated on each setItem call.
        if((2L & dirtyFlags) != 0L) {
            ViewBindingsKt.attachStartSnapHelper(this.recyclerView);
            RecyclerView list = this.recyclerView;
            // default_space_8 is resolved here to a float dimension from the list's resources,
            // while default_space_16 is passed on as a resource id.
            float dimension = list.getResources().getDimension(R.dimen.default_space_8);
            app.model.ViewBindingsKt.addSpacingDecoration(this.recyclerView, R.dimen.default_space_16, list, dimension);
            ViewBindingsKt.disableItemAnimator(this.recyclerView);
        }

        if(titleFlags != 0L) {
            this.textView.setText(title);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone runs both the list setup and the title update.
            this.pendingFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable 115 must hold a TemplateItem or the cast fails.
        if (115 == variableId) {
            setItem((TemplateItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
