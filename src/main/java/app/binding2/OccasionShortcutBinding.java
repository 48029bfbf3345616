/*
 * Binds a HomeViewModel to an expandable shortcut row and observes two of its ObservableBooleans.
 * executeBindings registers selected in slot 0 and expanded in slot 1 through updateRegistration,
 * so a change to either arrives in onFieldChange, which marks bit 1 or bit 2 and returns true to
 * request a rebind. A click on handlerImage toggles expanded, which then shows or hides
 * mainImgView and subTitleLinks2; selected drives the visibility of mboundView1, and the three
 * texts come from the model's title, subtitle and description.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch7.TextViewExtensionsKt;

import app.util3.ObservableExtensionsKt;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import shortcut.HomeViewModel;

import textutils.TextBindingAdapter;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class OccasionShortcutBinding extends ItemDetailBinding2 {
    /**
     * Created on the first bind with a model and repointed on later ones.
     */
    public OnOccasionClickAction callback;
    // bit 1: selected state, bit 2: expanded state, bit 4: view model, bit 8: full rebind
    public long dirtyFlags = -1L;
    public final View mboundView1;
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public static final class OnOccasionClickAction implements Function0 {
        public HomeViewModel value;

        @Override // kotlin.jvm.functions.Function0
        public final Object invoke() {
            // The toggle goes through the observable, so the views update through onFieldChange
            // and the next rebind rather than being touched here.
            ObservableExtensionsKt.toggle(this.value.expanded);
            return null;
        }
    }

    static {
        sViewIds.put(R.id.cl_container, 7);
        sViewIds.put(R.id.rv_occasion_shortcut, 8);
        sViewIds.put(R.id.divider, 9);
        sViewIds.put(R.id.rv_target_shortcut, 10);
    }

    @Override // app.binding2.ItemDetailBinding2
    public final void setViewModel(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
        synchronized (this) {
            // Bit 4 falls under every mask in executeBindings, so a new model refreshes the texts,
            // both visibilities and both registrations.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public final boolean onSelectedChanged(int fieldId) {
        // Field id 0 is the all-properties id that an ObservableBoolean reports on set; any other
        // id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomeViewModel homeViewModel = this.viewModel;
        boolean expanded = false;
        ObservableBoolean expandedState = null;
        OnOccasionClickAction clickAction = null;
        boolean selected;
        SpannableStringBuilder description;
        String subtitle;
        String title;
        // Masks: 0xd is selected (1), model (4) or full (8); 0xc is model or full; 0xe is expanded
        // (2), model or full. Example: a toggle alone leaves dirty = 2, so only the 0xe block
        // re-reads expanded, and the texts, the click action and the selected visibility stay as
        // they are.
        if ((0xfL & dirty) != 0L) {
            if ((dirty & 0xdL) != 0L) {
                ObservableBoolean selectedState;
                if (homeViewModel != null) {
                    selectedState = homeViewModel.selected;
                } else {
                    selectedState = null;
                }
                // Called even with a null model, so the previous model's observable is
                // unregistered; a null observable reads as false.
                updateRegistration(0, selectedState);
                if (selectedState != null) {
                    selected = selectedState.get();
                } else {
                    selected = false;
                }
            } else {
                selected = false;
            }
            if ((dirty & 0xcL) != 0L && homeViewModel != null) {
                clickAction = this.callback;
                if (clickAction == null) {
                    clickAction = new OnOccasionClickAction();
                    this.callback = clickAction;
                }
                clickAction.value = homeViewModel;
                description = homeViewModel.description;
                subtitle = homeViewModel.subtitle;
                title = homeViewModel.title;
            } else {
                description = null;
                subtitle = null;
                title = null;
                // When only an observable changed, clickAction and the texts are null here, but
                // they are not applied, since the 0xc block below is skipped.
                clickAction = null;
            }
            if ((dirty & 0xeL) != 0L) {
                if (homeViewModel != null) {
                    expandedState = homeViewModel.expanded;
                }
                updateRegistration(1, expandedState);
                if (expandedState != null) {
                    expanded = expandedState.get();
                }
            }
        } else {
            selected = false;
            description = null;
            subtitle = null;
            title = null;
        }
        if ((dirty & 0xcL) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.handlerImage, clickAction);
            TextBindingAdapter.setText(this.subTitle1, title);
            TextBindingAdapter.setText(this.subTitle2, subtitle);
            TextViewExtensionsKt.setSpannableText(this.subTitleLinks2, description);
        }
        if ((dirty & 0xeL) != 0L) {
            ViewBindingsKt.setVisible(this.mainImgView, expanded);
            ViewBindingsKt.setVisible(this.subTitleLinks2, expanded);
        }
        if ((dirty & 0xdL) != 0L) {
            ViewBindingsKt.setVisible(this.mboundView1, selected);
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
            // Bit 8 is the full-rebind bit and is covered by every mask.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onSelectedChanged(fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        // Any change to expanded marks bit 2; no other local slot is registered by this binding.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public OccasionShortcutBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewIds));
    }

    private OccasionShortcutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots: container 7, divider 9, handlerImage 3, mainImgView 5, the two lists 8 and 10,
        // the texts 2, 4 and 6; the root LinearLayoutCompat in slot 0 only has its tag cleared and
        // is not kept.
        super(bindingComponent, view, (ConstraintLayout) bindings[7], (View) bindings[9], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[5], (RecyclerView) bindings[8], (RecyclerView) bindings[10], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6]);
        this.handlerImage.setTag(null);
        this.mainImgView.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        View view2 = (View) bindings[1];
        this.mboundView1 = view2;
        view2.setTag(null);
        this.subTitle1.setTag(null);
        this.subTitle2.setTag(null);
        this.subTitleLinks2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
