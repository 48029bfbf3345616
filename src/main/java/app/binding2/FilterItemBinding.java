/*
 * Binds one selectable filter chip. The view model's selected flag picks the frame background and
 * swaps which of two text views is shown. Its visible flag shows or hides the frame, and a tap on
 * the frame sends an event through the item's listener. A new view model, each observable change
 * and a full refresh each set a bit in dirtyFlags. executeBindings later takes and clears those
 * bits under the lock and touches only the views whose inputs changed, reusing one ClickListener
 * that is re-pointed at each new view model.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import app.event3.EntityEventListener;
import filter.FilterItem2;
import filterstate.FilterItemState;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo;
import user.session.UserSession;
import uievents.ItemEvents;
import viral.detail.event.UiEvents;
import drawables.DrawableUtils;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class FilterItemBinding extends BaseFilterItemBinding {
    public FilterItemBinding.ClickListener clickListener;
    /**
     * Bit layout: 1 means the selected field changed, 2 the visible field changed, 4 a new view
     * model was set, and 8 a full refresh is due. It starts with every bit set, and the
     * constructor's invalidateAll replaces that with 8.
     */
    public long dirtyFlags = -1L;
    public final AppCompatTextView titleView;

    public FilterItemBinding(androidx.databinding.DataBindingComponent component, View view) {
        // There are four binding slots: index 0 is the root ConstraintLayout, 1 the frame, 2 the
        // label and 3 the title view.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private FilterItemBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (FrameLayout) bindings[1], (AppCompatTextView) bindings[2]);
        // Each bound view's tag is cleared once it is mapped. The invalidateAll at the end queues
        // the first full bind.
        this.frame.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleView = (AppCompatTextView) bindings[3];
        titleView.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // app.binding2.BaseFilterItemBinding
    public final void setViewModel(FilterItem2 viewModel) {
        // Bit 4 makes the next executeBindings re-read both observable flags from the new model
        // and re-point the click listener. 115 is the same id that setVariable accepts for the
        // view model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public final boolean onChangeIsSelected(int fieldId) {
        // Reached through onFieldChange for local id 0. Only field id 0 marks bit 1; any other id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override // androidx.databinding.n_2
    public final void executeBindings() {
        long dirty;
        // Reading and zeroing the flags in one locked step means a change arriving while bindings
        // run sets a fresh bit for the next pass instead of being wiped out.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        FilterItem2 viewModel = this.viewModel;
        boolean frameVisible = false;
        ObservableBoolean visibleField = null;
        Drawable drawable = null;
        boolean selected;
        FilterItemBinding.ClickListener listener;
        boolean titleVisible;
        // The masks combine bits: 0xd is selected, new model or refresh; 0xe is visible, new model
        // or refresh; 0xc is only new model or refresh. Example: a selected toggle alone gives
        // dirty = 1, so only the 0xd branch runs, and the frame's visibility and click listener
        // stay as they were.
        if ((0xfL & dirty) != 0L) {
            long selectionDirty = dirty & 0xdL;
            if (selectionDirty != 0L) {
                FilterItemState state;
                if (viewModel != null) {
                    state = viewModel.state;
                } else {
                    state = null;
                }
                ObservableBoolean selectedField;
                if (state != null) {
                    selectedField = state.isSelected;
                } else {
                    selectedField = null;
                }
                // Slot 0 is registered even when there is no model or state, so later isSelected
                // changes arrive at onFieldChange as local id 0.
                updateRegistration(0, selectedField);
                if (selectedField != null) {
                    selected = selectedField.get();
                } else {
                    selected = false;
                }
                if (selectionDirty != 0L) {
                    dirty |= selected ? 32L : 16L;
                }
                Context context;
                int resId;
                // Selected picks the solid background and unselected the stroked one. The title is
                // shown exactly when the label is hidden, since titleVisible is the negation of
                // selected.
                if (selected) {
                    context = this.frame.getContext();
                    resId = kr.zalnobex.me.idus.R.drawable.rectangle_solid_pointcolor01_corners_4dp;
                } else {
                    context = this.frame.getContext();
                    resId = kr.zalnobex.me.idus.R.drawable.rectangle_solid_transparent_stroke_pointcolor01_corner_4dp;
                }
                drawable = DrawableUtils.getDrawable(context, resId);
                titleVisible = !selected;
            } else {
                titleVisible = false;
                selected = false;
                drawable = null;
            }
            // The listener object is kept across rebinds and only its source is swapped. With no
            // view model, a null listener is handed on instead.
            if ((dirty & 0xcL) != 0L && viewModel != null) {
                listener = this.clickListener;
                if (listener == null) {
                    listener = new FilterItemBinding.ClickListener();
                    this.clickListener = listener;
                }
                listener.source = viewModel;
            } else {
                listener = null;
            }
            if ((dirty & 0xeL) != 0L) {
                if (viewModel != null) {
                    visibleField = viewModel.isVisible;
                }
                // Slot 1 tracks isVisible. With no model, frameVisible stays false.
                updateRegistration(1, visibleField);
                if (visibleField != null) {
                    frameVisible = visibleField.get();
                }
            }
        } else {
            titleVisible = false;
            selected = false;
            listener = null;
        }
        if ((dirty & 0xdL) != 0L) {
            this.frame.setBackground(drawable);
            ViewBindingsKt.bindVisibility(this.titleView, titleVisible);
            ViewBindingsKt.bindVisibility(this.label, selected);
        }
        if ((dirty & 0xeL) != 0L) {
            ViewBindingsKt.bindVisibility(this.frame, frameVisible);
        }
        if ((dirty & 0xcL) != 0L) {
            // This uses a delay of 0 and the current listener, which is null when no view model is
            // bound.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.frame, listener);
        }
    }

    @Override // androidx.databinding.n_2
    public final boolean hasPendingBindings() {
        // Pending exactly while any dirty bit is still set.
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: earlier bits are replaced by the refresh bit 8,
            // which every mask in executeBindings includes.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 1 is the isVisible field and sets bit 2. Local id 0 is isSelected and goes to
        // onChangeIsSelected. Any other id returns false.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                ObservableBoolean visibleField = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        ObservableBoolean selectedField = (ObservableBoolean) object;
        return onChangeIsSelected(fieldId);
    }

    public static final class ClickListener implements Function0 {
        public FilterItem2 source;

        @Override
        public final Object invoke() {
            // source is set by executeBindings before the listener is attached, and both it and
            // item.eventListener are dereferenced without a check. Both must therefore be non-null
            // when a tap arrives.
            FilterItem2 item = source;
            EntityEventListener eventListener = item.eventListener;
            // The shared session is created and stored on first use when none exists yet.
            UserSession session = UserSession.instance;
            if (session == null) {
                session = new UserSession();
                UserSession.instance = session;
            }
            UserInfo info = UserSession.getUserInfo(session);
            String userId;
            if (info != null) {
                userId = info.getUuid();
            } else {
                userId = null;
            }
            // A missing, empty or reserved user id takes the default event instead of the item click
            boolean isGuest;
            try {
                if (userId != null && !"".equals(userId)) {
                    isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(userId);
                } else {
                    isGuest = true;
                }
            } catch (Exception e) {
                isGuest = true;
            }
            // Guests get the default UI event through onEntityAdded. Everyone else gets an
            // ItemClickEvent carrying the item's state through onEntityUpdated.
            if (isGuest) {
                eventListener.onEntityAdded(UiEvents.UiEventDefault.INSTANCE);
            } else {
                FilterItemState state = item.state;
                eventListener.onEntityUpdated(new ItemEvents.ItemClickEvent(state));
            }
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((FilterItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
