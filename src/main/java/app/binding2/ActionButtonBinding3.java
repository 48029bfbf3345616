/*
 * Binds a SpannableLabel view model to a button layout with a label, an icon loaded from the
 * model's link, a container and two views that run a confirm action. setViewModel sets bit 0x1 and
 * requests a rebind. executeBindings then reads and clears the dirty bits under the lock and
 * pushes the derived values to the views in one pass. A single ConfirmClickHandler is kept in
 * confirmHandler, and each bind updates only its value, so the submit button and the root share
 * one listener. That listener reports a coupon result and then runs the model's own click
 * callback.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.coupon10.CouponResult;
import app.text.spanned.SpannableLabel;
import drawables.DrawableUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ActionButtonBinding3 extends FrameButtonBinding {

    /**
     * Created on the first bind that has a non-null view model and reused afterwards;
     * executeBindings replaces only its value field.
     */
    public ConfirmClickHandler confirmHandler;
    // 0x1: view model changed, 0x2: full rebind
    public long mDirtyFlags = -1L;
    /**
     * Inner ConstraintLayout from binding slot 2; its clicks run the same confirm handler as the
     * submit button.
     */
    public final ConstraintLayout root;

    public ActionButtonBinding3(DataBindingComponent bindingComponent, View root) {
        // Slots 0 to 5 are filled from the layout's tagged views; this layout maps no included
        // layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ActionButtonBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 5 is the submit button, 1 the container, 4 the icon and 3 the label,
        // and a wrong index fails on the cast.
        super(bindingComponent, root, (AppCompatButton) bindings[5], (FrameLayout) bindings[1],
                (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[3]);
        // The layout tags are only needed by mapBindings to find the views, so they are reset once
        // the slots are filled.
        this.submitButton.setTag(null);
        this.container.setTag(null);
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.root = (ConstraintLayout) bindings[2];
        this.root.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until then the initial value of -1 keeps the binding
        // pending.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x2 alone is enough because executeBindings tests both
                // bits with the mask 3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the 0x2 that invalidateAll leaves before the
            // first executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void setViewModel(SpannableLabel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 115 is the variable id that setVariable also routes to this setter.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observable fields, so field callbacks never mark anything
        // dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared in one locked step. A setViewModel that arrives during the
        // bind therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SpannableLabel viewModel = this.viewModel;
        // Either the view model bit 0x1 or the full-rebind bit 0x2 refreshes all views; for
        // example, 0x2 & 3 = 2, which is nonzero.
        long changedFlags = dirtyFlags & 3L;
        boolean hasLabel = false;
        SpannableStringBuilder spannable = null;
        ConfirmClickHandler confirmClickHandler = null;
        Function0<Unit> onClick;
        String link;
        if (changedFlags != 0L) {
            // With a null view model the handler, onClick and link stay null, so the click helpers
            // receive null and the icon is bound without a link.
            if (viewModel != null) {
                link = viewModel.getLink();
                confirmClickHandler = confirmHandler;
                if (confirmClickHandler == null) {
                    confirmClickHandler = new ConfirmClickHandler();
                    confirmHandler = confirmClickHandler;
                }
                // The handler reads value at click time, so it acts on whichever model was bound
                // last.
                confirmClickHandler.value = viewModel;
                spannable = viewModel.getSpannable();
                onClick = viewModel.getOnClick();
            } else {
                link = null;
                confirmClickHandler = null;
                onClick = null;
            }
            // A null or empty spannable gives length 0 and keeps hasLabel false, which hides the
            // label; a 5-character spannable shows it.
            if ((spannable != null ? spannable.length() : 0) > 0) {
                hasLabel = true;
            }
        } else {
            // With no dirty bit these values stay null, but the view block below is skipped as
            // well.
            spannable = null;
            onClick = null;
            link = null;
        }
        if (changedFlags != 0L) {
            // The submit button and the root get the confirm handler; the container gets the
            // model's raw onClick, which sends no coupon result.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, submitButton, confirmClickHandler);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, container, onClick);
            AppCompatImageView iconView = this.iconView;
            // The link is loaded into the icon, and the empty-image login drawable is passed to
            // bindImage as well.
            ViewBindingsKt.bindImage(iconView, link, null, null,
                    DrawableUtils.getDrawable(iconView.getContext(), kr.zalnobex.me.idus.R.drawable.ic_emptyimg_login),
                    false);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, root, confirmClickHandler);
            TextBindingAdapter.setText(labelView, spannable);
            ViewBindingsKt.bindVisibility(labelView, hasLabel);
        }
    }

    // Listener Stub Implementations
    public static final class ConfirmClickHandler implements Function0 {
        /**
         * Model from the last bind; invoke reads it when the click happens and expects it to have
         * been set by executeBindings.
         */
        public SpannableLabel value;

        @Override
        public final Object invoke() {
            SpannableLabel value = this.value;
            // The coupon result goes to the style's listener before the model's onClick runs, so
            // that listener sees it first.
            value.getStyle().onEntityUpdated(new CouponResult.AffiliateCouponResult(value));
            Function0<Unit> onClick = value.getOnClick();
            if (onClick != null) {
                onClick.invoke();
            }
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is accepted; any other id returns false to report that this binding has no
        // such variable.
        if (115 == variableId) {
            setViewModel((SpannableLabel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
