/*
 * Binds a BrireToSendViewModel to a card made of a button, an icon image and a label, all fed from
 * the view model's shared view model. setAction marks the action bit, and changes to the shared
 * subtitle and caption ObservableFields arrive through slots 0 and 1 and mark their own bits.
 * executeBindings clears the bits under a lock and refreshes only the affected views: the subtitle
 * drives the label, the caption drives the icon's image and visibility, and the action bit
 * reattaches both click handlers.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.gift.point.BrireToSharedViewModel;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import drawables.DrawableUtils;
import pointsendevent.PointSendEvent;
import gift.send.BrireToSendViewModel;
import kotlin.jvm.functions.Function0;
import textutils.TextBindingAdapter;

public final class PointCardBinding extends ActionButtonBinding8 {

    // 1: subtitle field, 2: caption field, 4: action, 8: invalidate all
    public long dirtyFlags = -1;

    public PointClickAction clickAction;

    public PointCloseAction closeAction;

    /**
     * Lets mapBindings find three untagged views by id and place them in slots 4, 5 and 6.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(kr.zalnobex.me.idus.R.id.iv_point, 4);
        sparseIntArray.put(kr.zalnobex.me.idus.R.id.tv_description, 5);
        sparseIntArray.put(kr.zalnobex.me.idus.R.id.tv_bottom_description, 6);
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BrireToSendViewModel brireToSendViewModel = this.mAction;
        boolean z = false;
        String str2 = null;
        PointCloseAction pointCloseAction = null;
        PointClickAction pointClickAction;
        String str4;
        // Mask 15 is any bit; 12 is action or invalidate-all, 13 adds the subtitle bit, and 14
        // adds the caption bit.
        if ((j & 15) != 0) {
            // Actions are rebuilt only on an action or full rebind with a non-null view model; the
            // null locals otherwise matter only under mask 12, since listeners are attached only
            // then.
            if ((j & 12) != 0 && brireToSendViewModel != null) {
                pointCloseAction = this.closeAction;
                if (pointCloseAction == null) {
                    pointCloseAction = new PointCloseAction();
                    this.closeAction = pointCloseAction;
                }
                pointCloseAction.viewModel = brireToSendViewModel;
                pointClickAction = this.clickAction;
                if (pointClickAction == null) {
                    pointClickAction = new PointClickAction();
                    this.clickAction = pointClickAction;
                }
                pointClickAction.viewModel = brireToSendViewModel;
            } else {
                pointCloseAction = null;
                pointClickAction = null;
            }
            BrireToSharedViewModel sharedViewModel = brireToSendViewModel != null ? brireToSendViewModel.getSharedViewModel() : null;
            if ((j & 13) != 0) {
                ObservableField observableField = sharedViewModel != null ? sharedViewModel.getSubtitle() : null;
                // Slot 0 tracks the subtitle field; a null view model or shared model registers
                // null, and the label then gets null text.
                updateRegistration(0, observableField);
                str4 = observableField != null ? (String) observableField.get() : null;
            } else {
                str4 = null;
            }
            if ((j & 14) != 0) {
                ObservableField observableField2 = sharedViewModel != null ? sharedViewModel.getCaption() : null;
                // Slot 1 tracks the caption, so a later change to that field reaches onFieldChange
                // as slot 1 and sets bit 2.
                updateRegistration(1, observableField2);
                if (observableField2 != null) {
                    str2 = (String) observableField2.get();
                }
                // The icon is visible only for a non-empty caption; null or "" leaves z false.
                if ((str2 != null ? str2.length() : 0) > 0) {
                    z = true;
                }
            }
        } else {
            str4 = null;
            pointClickAction = null;
            str2 = null;
        }
        if ((12 & j) != 0) {
            // The button posts the contacts check event and the icon posts the guide banner event.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.button, pointCloseAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.iconView, pointClickAction);
        }
        if ((j & 14) != 0) {
            ViewBindingsKt.bindVisibility(this.iconView, z);
            AppCompatImageView view = this.iconView;
            // The caption serves as the image URL, with center_crop and ic_logo_empty_small passed
            // for both drawable arguments.
            ViewBindingsKt.loadRoundedImage(view, str2, "center_crop", DrawableUtils.getDrawable(view.getContext(), kr.zalnobex.me.idus.R.drawable.ic_logo_empty_small), DrawableUtils.getDrawable(this.iconView.getContext(), kr.zalnobex.me.idus.R.drawable.ic_logo_empty_small), 4, null, null, null);
        }
        if ((j & 13) != 0) {
            // Example: a subtitle change sets only bit 1, so j = 1 and only this block runs (1 &
            // 13), leaving the icon and listeners as they were.
            TextBindingAdapter.setText(this.labelView, str4);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone satisfies masks 12, 13 and 14, so this pass rebinds everything.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            ObservableField observableField = (ObservableField) obj;
            // Slot 0 sets bit 1 and slot 1 sets bit 2; in either case only field id 0 counts.
            return onChangeSubtitle(i2);
        } else if (i != 1) {
            return false;
        } else {
            ObservableField observableField2 = (ObservableField) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
    }

    public final boolean onChangeSubtitle(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
            return true;
        }
    }

    public PointCardBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots: tagged views fill 0 to 3, and VIEW_IDS fills 4 to 6 by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, VIEW_IDS));
    }

    private PointCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 is the button, slot 1 the icon, slot 2 the label and slot 0 the root layout.
        super(bindingComponent, view, (AppCompatButton) bindings[3], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        this.button.setTag(null);
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.labelView.setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with bit 8 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public final void setAction(BrireToSendViewModel brireToSendViewModel) {
        this.mAction = brireToSendViewModel;
        synchronized (this) {
            // Bit 4 is in masks 12, 13 and 14, so a new action rebinds the listeners, the label
            // and the icon.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public static final class PointCloseAction implements Function0 {

        public BrireToSendViewModel viewModel;

        @Override
        public final Object invoke() {
            // Uses the view model assigned at the last action rebind, which is non-null whenever
            // executeBindings attached this listener.
            BrireToSendViewModel brireToSendViewModel = this.viewModel;
            // The contacts permission card's button: the screen's contacts check click.
            brireToSendViewModel.onEntityUpdated(PointSendEvent.ContactsCheckClick.INSTANCE);
            return null;
        }
    }

    public static final class PointClickAction implements Function0 {

        public BrireToSendViewModel viewModel;

        @Override
        public final Object invoke() {
            BrireToSendViewModel brireToSendViewModel = this.viewModel;
            // Reads sharedViewModel.keyword at click time, so the value sent is the one current
            // when tapped.
            // keyword is the guide banner's scheme (the icon shows its image): the guide banner click.
            brireToSendViewModel.onEntityUpdated(new PointSendEvent.GuideBannerClick(brireToSendViewModel.getSharedViewModel().getKeyword()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setAction((BrireToSendViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
