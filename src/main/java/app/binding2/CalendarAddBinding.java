/*
 * Binds a ChatItem section to a card that shows either a list of items or an empty "add" area,
 * plus a title, an optional description and an icon. setSection or setVariable(115) stores the
 * section, marks bit 1 dirty and requests a rebind, while invalidateAll marks bit 2.
 * executeBindings later takes both bits, works out visibility from the description length and the
 * item count, and wires two click actions that emit page events through the section's extras. The
 * two action objects are created once and reused; each bind only repoints their model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.ChatItem;

import app.filter.ShopTemplateEvent;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import textutils.TextBindingAdapter;

public final class CalendarAddBinding extends CardBinding2 {
    /**
     * Ids of views that carry no binding expression, mapped to their slots in the 12-entry array
     * that mapBindings fills.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;
    /**
     * Reused across binds; it is attached to clickArea and emits PageRefreshed with the section's
     * data id.
     */
    public OnCalendarClickAction dayClickAction;
    /**
     * Reused across binds; it is attached to the empty-state container mboundView2 and emits
     * PageSelected with the section's data id.
     */
    public OnSaleClickAction clickAction;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
     * bind; bit 1 is the section, bit 2 a full rebind.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout mboundView4;
    public final ConstraintLayout mboundView2;
    public final AppCompatTextView mboundView3;

    public static final class OnCalendarClickAction implements Function0 {
        public ChatItem model;

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // The model is read at click time, so the event carries the id of the section bound
            // most recently.
            this.model.extras.emit(new ShopTemplateEvent.PageAction.PageRefreshed(this.model.data.id));
            return null;
        }
    }

    public static final class OnSaleClickAction implements Function0 {
        public ChatItem model;

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            this.model.extras.emit(new ShopTemplateEvent.PageAction.PageSelected(this.model.data.id));
            return null;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEX_MAP = sparseIntArray;
        sparseIntArray.put(R.id.cl_container, 7);
        VIEW_INDEX_MAP.put(R.id.iv_calendar, 8);
        VIEW_INDEX_MAP.put(R.id.divider, 9);
        VIEW_INDEX_MAP.put(R.id.iv_plus, 10);
        VIEW_INDEX_MAP.put(R.id.tv_add, 11);
    }

    @Override // app.binding2.CardBinding2
    public final void setSection(ChatItem chatItem) {
        this.section = chatItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // notifyPropertyChanged tells observers of this binding that the section changed;
        // requestRebind schedules executeBindings instead of running it now.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and clearing the flags under the same lock as the setters means a setSection
            // arriving during the bind sets a fresh bit and gets its own rebind instead of being
            // lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChatItem chatItem = this.section;
        // Mask 3 covers both the section bit and the full-rebind bit, so either a new section or
        // invalidateAll refreshes every view below.
        long sectionDirty = dirty & 3L;
        String description = null;
        OnSaleClickAction saleAction = null;
        boolean visible = false;
        OnCalendarClickAction calendarAction;
        String titleText;
        boolean isEmpty;
        boolean hasItems;
        if (sectionDirty != 0L) {
            List items;
            if (chatItem != null) {
                calendarAction = this.dayClickAction;
                if (calendarAction == null) {
                    calendarAction = new OnCalendarClickAction();
                    this.dayClickAction = calendarAction;
                }
                calendarAction.model = chatItem;
                saleAction = this.clickAction;
                if (saleAction == null) {
                    saleAction = new OnSaleClickAction();
                    this.clickAction = saleAction;
                }
                saleAction.model = chatItem;
                titleText = chatItem.title;
                description = chatItem.description;
                items = chatItem.items;
            } else {
                items = null;
                calendarAction = null;
                saleAction = null;
                titleText = null;
            }
            // Example: description "abc" and 2 items give length 3 and size 2, so the icon,
            // description and list show and the empty area hides; an empty description with 0
            // items hides those three and shows only the empty area.
            int length = description != null ? description.length() : 0;
            int size;
            if (items != null) {
                size = items.size();
            } else {
                size = 0;
            }
            boolean hasDescription = length > 0;
            isEmpty = size == 0;
            if (size > 0) {
                visible = true;
            }
            hasItems = visible;
            // From here visible means "description is non-empty" and drives both the icon and the
            // description view, while hasItems keeps the item-count result.
            visible = hasDescription;
        } else {
            description = null;
            calendarAction = null;
            titleText = null;
            hasItems = false;
            isEmpty = false;
        }
        // Views are touched only when the section or a full rebind is pending, so other rebinds
        // leave them as they are.
        if (sectionDirty != 0L) {
            ViewBindingsKt.setVisible(this.icon, visible);
            ViewBindingsKt.setVisible(this.mboundView2, isEmpty);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.mboundView2, saleAction);
            TextBindingAdapter.setText(this.mboundView3, description);
            ViewBindingsKt.setVisible(this.mboundView3, visible);
            ViewBindingsKt.setVisible(this.recyclerView, hasItems);
            TextBindingAdapter.setText(this.titleView, titleText);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.clickArea, calendarAction);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending section bit, which is harmless
            // because bit 2 falls under the same mask and rebinds everything.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark anything dirty.
        return false;
    }

    public CalendarAddBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, VIEW_INDEX_MAP));
    }

    private CalendarAddBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base class receives the divider (slot 9), icon (5), list (3), title (2) and click
        // area (1); the slot numbers come from the layout tags and the index map above.
        super(bindingComponent, view, (View) bindings[9], (AppCompatImageView) bindings[5], (RecyclerView) bindings[3], (AppCompatTextView) bindings[2], (View) bindings[1]);
        // Clearing the tags that data binding used to locate the views leaves them free for other
        // use; setRootTag then tags the root with this binding.
        this.icon.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView4 = frameLayout;
        frameLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[4];
        this.mboundView2 = constraintLayout;
        constraintLayout.setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[6];
        this.mboundView3 = appCompatTextView;
        appCompatTextView.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.clickArea.setTag(null);
        setRootTag(view);
        // Schedules the first bind so the views get their state even before any section is set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setSection((ChatItem) variable);
        } else {
            // Any id other than 115 is refused, so the caller learns that this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }
}
