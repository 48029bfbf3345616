/*
 * Binds a coupon row from three inputs: an onClick function, an enabled Boolean, and a jc0_2
 * listener whose fields b and c are read as an ObservableBoolean and an ObservableField. The
 * setters mark bits 0x4, 0x8 and 0x10. The two observables, registered in local slots 0 and 1,
 * mark 0x1 and 0x2 when they change, so the row follows them without a new setter call.
 * executeBindings takes the bits, derives the background, icon tint, visibility, elevation and
 * title text, and writes only the views whose input bits are set. invalidateAll uses 0x20, which
 * every mask in executeBindings includes.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.gms.internal.ads.jc0_2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class CouponBinding extends ActionSheetBinding {

    /**
     * Lists views that have an id but no binding expression. tv_coupon_receive goes to slot 5,
     * which makes 6 slots in all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The Group from slot 2, shown only while the listener's ObservableBoolean is true.
     */
    public final Group mboundView2;

    public final AppCompatTextView couponText;

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tv_coupon_receive, 5);
    }

    public CouponBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private CouponBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[3]);
        // All bits are set until the first pass; invalidateAll then sets 0x20.
        this.mDirtyFlags = -1L;
        this.root.setTag(null);
        this.icon.setTag(null);

        this.mboundView2 = (Group) bindings[2];
        this.mboundView2.setTag(null);
        this.couponText = (AppCompatTextView) bindings[4];
        this.couponText.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Despite the parameter name, this receives the field id reported by the slot-0 observable.
     * Only id 0 sets bit 0x1 and returns true; any other id returns false and leaves the flags
     * alone.
     */
    public final boolean onFieldZeroChanged(int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;

            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Copied into locals so one pass uses one consistent set of inputs, even if a setter runs
        // meanwhile.
        Function0 onClick = this.onClick;
        Boolean enabled = this.enabled;
        jc0_2 listener = this.listener;

        String stateListenerItemText = null;
        Drawable androidDrawableRxDataBindingUtilSelectDrawableEnabledMboundViewId0DrawableRedDrawableGray666 = null;
        float rootElevation = 0.0f;
        boolean stateListenerIsEnabled = false;
        boolean androidDatabindingViewGoneMboundView1EnabledBooleanFalse = false;

        int androidDatabindingRxDataBindingUtilGetColorMboundView1EnabledRedColorGray666 = 0;
        boolean androidDatabindingViewGoneRootEnabledBooleanFalse = false;

        // 0x28 means the enabled bit 0x8 or a full rebind 0x20. safeUnbox turns a null enabled
        // into false.
        if ((dirtyFlags & 0x28L) != 0) {

            androidDatabindingViewGoneRootEnabledBooleanFalse = safeUnbox(enabled);
            if ((dirtyFlags & 0x28L) != 0) {
                if (androidDatabindingViewGoneRootEnabledBooleanFalse) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

            // An enabled row gets the default_space_2 dimension as its elevation, otherwise
            // zero_space. For example, enabled = null gives zero_space.
            if (androidDatabindingViewGoneRootEnabledBooleanFalse) {
                rootElevation = root.getResources().getDimension(R.dimen.default_space_2);
            }
            else {
                rootElevation = root.getResources().getDimension(R.dimen.zero_space);
            }
        }
        // 0x33 groups both observable bits, the listener bit 0x10 and the full-rebind bit 0x20.
        if ((dirtyFlags & 0x33L) != 0) {


            // 0x31 means the text observable changed, the listener was replaced, or a full rebind
            // is running.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField stateListenerItem = null;

                if (listener != null) {
                    // read listener.c
                    stateListenerItem = (ObservableField) listener.c;
                }
                // Registers slot 0 on the current observable, or clears it when that is null, so a
                // later change calls onFieldChange with local id 0. Replacing the listener moves
                // the registration off the old field.
                updateRegistration(0, stateListenerItem);
                if (stateListenerItem != null) {
                    // read listener.c.get()
                    stateListenerItemText = (String) stateListenerItem.get();
                }
            }


            // 0x32 means the enabled observable changed, the listener was replaced, or a full
            // rebind is running.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean stateListenerEnabledField = null;

                if (listener != null) {
                    // read listener.b
                    stateListenerEnabledField = (ObservableBoolean) listener.b;
                }
                // Slot 1 links listener.b to case 1 of onFieldChange, which marks 0x2.
                updateRegistration(1, stateListenerEnabledField);
                if (stateListenerEnabledField != null) {
                    // read listener.b.get()
                    stateListenerIsEnabled = stateListenerEnabledField.get();
                }


                if ((dirtyFlags & 0x32L) != 0) {
                    if (stateListenerIsEnabled) {
                        dirtyFlags |= 0xa00L;
                    }
                    else {
                        dirtyFlags |= 0x500L;
                    }
                }


                // The two states exclude each other. When enabled, the Group is shown, the icon
                // tint is red_500 and the red-stroked rectangle is the background. When disabled,
                // couponText is shown, the tint is gray_666 and the other rectangle is used.
                androidDatabindingViewGoneMboundView1EnabledBooleanFalse = !stateListenerIsEnabled;
                if (stateListenerIsEnabled) {
                    androidDatabindingRxDataBindingUtilGetColorMboundView1EnabledRedColorGray666 = getColorFromResource(icon, R.color.red_500);
                }
                else {
                    androidDatabindingRxDataBindingUtilGetColorMboundView1EnabledRedColorGray666 = getColorFromResource(icon, R.color.gray_666);
                }
                if (stateListenerIsEnabled) {
                    androidDrawableRxDataBindingUtilSelectDrawableEnabledMboundViewId0DrawableRedDrawableGray666 = DrawableUtils.getDrawable(root.getContext(), R.drawable.rectangle_solid_white_stroke_red_500_corner_8dp);
                }
                else {
                    androidDrawableRxDataBindingUtilSelectDrawableEnabledMboundViewId0DrawableRedDrawableGray666 = DrawableUtils.getDrawable(root.getContext(), R.drawable.rectangle_solid_ffffff_stroke_d9d9d9_1dp_corner_8dp);
                }
            }


        }
        if ((dirtyFlags & 0x33L) != 0) {

            // When only 0x1 is set, this inner check fails, so a text change rewrites just the
            // title below.
            if ((dirtyFlags & 0x32L) != 0) {

                root.setBackground(androidDrawableRxDataBindingUtilSelectDrawableEnabledMboundViewId0DrawableRedDrawableGray666);
                ViewBindingsKt.setVisibleOrGone(mboundView2, stateListenerIsEnabled);
                ViewBindingsKt.setVisibleOrGone(couponText, androidDatabindingViewGoneMboundView1EnabledBooleanFalse);
                // setImageTintList and setElevation need API 21, so older devices get neither the
                // tint nor the elevation.
                if (android.os.Build.VERSION.SDK_INT >= 21) {

                    icon.setImageTintList(ColorStateList.valueOf(androidDatabindingRxDataBindingUtilGetColorMboundView1EnabledRedColorGray666));
                }
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            if (android.os.Build.VERSION.SDK_INT >= 21) {

                root.setElevation(rootElevation);
            }
        }
        // Rebinds the click handler when onClick is replaced (0x4) or on a full rebind, passing 0L
        // as the first argument.
        if ((dirtyFlags & 0x24L) != 0) {

            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, root, onClick);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Runs under 0x31, so a change to the text alone does not touch the background or
            // visibility.
            TextBindingAdapter.setText(this.title, stateListenerItemText);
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
            // A full rebind with 0x20 makes every block of executeBindings run.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldZeroChanged(fieldId);
            // Slot 1 accepts only field id 0, which marks 0x2 and so reruns the 0x32 branch.
            case 1: {
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;

        }
    }

    // Setters
    @Override
    public final void setOnClick(Function0<Unit> onClick) {
        this.onClick = onClick;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 75, 98 and 116 are the variable ids that setVariable matches.
        notifyPropertyChanged(75);
        requestRebind();
    }

    @Override
    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(98);
        requestRebind();
    }

    @Override
    public final void setListener(jc0_2 listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(116);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type for a matched id throws ClassCastException; an unknown id
        // returns false.
        boolean variableSet = true;
        if (75 == variableId) {
            setOnClick((Function0) variable);
        } else if (98 == variableId) {
            setEnabled((Boolean) variable);
        } else if (116 == variableId) {
            setListener((jc0_2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
