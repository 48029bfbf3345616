/*
 * Binds one payment method row from a PaymentMethod, a selected flag, an expanded flag and a click
 * listener: an icon or a type text, a name, a note label, a radio drawable, and a benefits group
 * and container. Setters OR in their dirty bit (method 0x1, selected 0x2, click listener 0x4,
 * expanded 0x8, setPriceInfo 0x10), and invalidateAll sets 0x20. executeBindings first derives
 * values, such as icon versus type text from whether the image URL is empty and whether the
 * benefit list has elements, then writes each view only under the mask of its inputs. Helper bits
 * ORed in along the way, such as 0x80 and 0x200000, let later steps skip checks their case does
 * not need.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.swipe.ValueCallback2;

import app.model.ViewBindingsKt;
import drawables.DrawableUtils;
import callback.ClickHandler;
import textutils.TextBindingAdapter;

import java.util.List;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.checkout.PaymentMethod;
import kr.zalnobex.me.idus.api.model.checkout.PaymentMethodBenefit;

public final class PaymentMethodItemBinding extends PaymentMethodBinding implements ClickHandler.ClickListener {

    /**
     * Built once with this binding as its listener and source id 1, and attached to the root
     * layout only on full invalidation.
     */
    public final ClickHandler clickCallback;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The two barriers and the benefit title have ids but no bindings; they fill slots 9 to 11
        // and are read only into locals.
        sViewsWithIds.put(R.id.barrier2, 9);
        sViewsWithIds.put(R.id.tv_benefit_title, 10);
        sViewsWithIds.put(R.id.barrier, 11);
    }

    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public PaymentMethodItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    // The views are mapped once and handed to the superclass from here.
    private PaymentMethodItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7, 5, 2, 8, 6, 4, 3 and 1 go to the superclass in that order; the tags below are
        // cleared through the inherited fields.
        super(bindingComponent, root, (AppCompatTextView) bindings[7], (Group) bindings[5],
                (AppCompatImageView) bindings[2], (LinearLayoutCompat) bindings[8], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (View) bindings[1]);
        Barrier barrier = (Barrier) bindings[11];
        Barrier barrier2 = (Barrier) bindings[9];
        AppCompatTextView benefitTitle = (AppCompatTextView) bindings[10];
        title.setTag(null);
        group.setTag(null);
        icon.setTag(null);
        container.setTag(null);
        rootLayout = ((ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        amount.setTag(null);
        label.setTag(null);
        note.setTag(null);
        divider.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, since the first executeBindings reads it under bit 0x20.
        clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void setClickListener(View.OnClickListener listener) {

        this.clickListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setExpanded(Boolean expanded) {

        this.expanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setPriceInfo(ValueCallback2 priceInfo) {

        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        requestRebind();
    }

    @Override
    public final void setPaymentMethod(PaymentMethod paymentMethod) {

        this.paymentMethod = paymentMethod;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }

    @Override
    public final void setSelected(boolean selected) {

        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(93);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentMethod paymentMethod = this.paymentMethod;
        boolean selected = this.selected;
        View.OnClickListener clickListener = this.clickListener;
        java.lang.Boolean expanded = this.expanded;
        java.lang.String paymentMethodPgName;
        java.lang.String paymentMethodPaymentMethodType;
        java.lang.String paymentMethodNoteText;
        boolean iconUrlEmpty;
        int iconVisibility;
        List<PaymentMethodBenefit> paymentMethodBenefits;
        java.lang.String paymentMethodIconUrl;
        int typeVisibility;
        boolean hasBenefits;

        // Payment method block (0x23): a new method, a new selection or full invalidation. The
        // text fields are read only under 0x21, so a selection-only pass leaves them null, and the
        // views showing them are not written in that pass.
        if ((dirtyFlags & 0x23L) != 0) {
            long paymentMethodDirtyFlags = dirtyFlags & 0x21L;
            if (paymentMethodDirtyFlags != 0) {
                if (paymentMethod != null) {
                    paymentMethodPgName = paymentMethod.getTitle();
                    paymentMethodIconUrl = paymentMethod.getImageUrl();
                    paymentMethodPaymentMethodType = paymentMethod.getCodeName();
                    // the additional label, or else the cash label
                    paymentMethodNoteText = paymentMethod.getPointDesc();
                    // The fallback runs only on null, so an empty getPointDesc is kept and later
                    // hides the label through the emptiness check.
                    if (paymentMethodNoteText == null) {
                        paymentMethodNoteText = paymentMethod.getPointDescription();
                    }
                } else {
                    paymentMethodPgName = null;
                    paymentMethodIconUrl = null;
                    paymentMethodPaymentMethodType = null;
                    paymentMethodNoteText = null;
                }
                // TextUtils.isEmpty treats null and empty alike, so a null method also counts as
                // having no icon: the icon hides and the note shows.
                iconUrlEmpty = TextUtils.isEmpty(paymentMethodIconUrl);
                if (paymentMethodDirtyFlags != 0) {
                    // Only the empty-URL choice includes bit 0x80, which gates the label's text
                    // check further down.
                    dirtyFlags |= iconUrlEmpty ? 139392L : 69696L;
                }
                iconVisibility = iconUrlEmpty ? View.GONE : View.VISIBLE;
                // the type text is shown only when there is no icon
                if (!iconUrlEmpty) {
                    typeVisibility = View.GONE;
                } else {
                    typeVisibility = View.VISIBLE;
                }
            } else {
                paymentMethodPgName = null;
                paymentMethodIconUrl = null;
                paymentMethodPaymentMethodType = null;
                paymentMethodNoteText = null;
                iconVisibility = 0;
                iconUrlEmpty = false;
                typeVisibility = 0;
            }

            // The benefit list is read even on a selection-only pass, because the container's
            // visibility needs it together with selected.
            if (paymentMethod != null) {
                // read paymentMethod.benefits
                paymentMethodBenefits = paymentMethod.getBenefitList();
            } else {
                paymentMethodBenefits = null;
            }

            if (paymentMethodBenefits != null) {
                // read paymentMethod.benefits != null
                hasBenefits = true;
            } else {
                // read paymentMethod.benefits != null
                hasBenefits = false;
            }
            // Bit 0x200000 marks a non-null list and gates the emptiness check below.
            if ((dirtyFlags & 0x23L) != 0) {
                if (hasBenefits) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            paymentMethodBenefits = null;
            paymentMethodPgName = null;
            paymentMethodPaymentMethodType = null;
            paymentMethodNoteText = null;
            paymentMethodIconUrl = null;
            typeVisibility = 0;
            iconVisibility = 0;
            iconUrlEmpty = false;
            hasBenefits = false;
        }

        long selectedDirtyFlags = dirtyFlags & 0x22L;
        Drawable radioDrawable;
        java.lang.String textStyle;
        // Selection block (0x22): the divider view's background becomes the selected or unselected
        // radio drawable, and the note's text style becomes bold or normal.
        if (selectedDirtyFlags != 0) {
            if (selectedDirtyFlags != 0) {
                if (selected) {
                    dirtyFlags |= 0x8200L;
                } else {
                    dirtyFlags |= 0x4100L;
                }
            }
            radioDrawable = DrawableUtils.getDrawable(divider.getContext(), (selected)
                    ? R.drawable.ic_radiobutton_selected_filter : R.drawable.ic_radiobutton_unselected_filter);
            textStyle = selected ? "bold" : "normal";
        } else {
            radioDrawable = null;
            textStyle = null;
        }

        boolean benefitsNotEmpty;
        // Reached only with a non-null list, so this is simply whether it has at least one
        // element; an empty list gives false.
        if ((dirtyFlags & 0x200000L) != 0) {
            // read !paymentMethod.benefits.isEmpty()
            benefitsNotEmpty = !(paymentMethodBenefits != null ? paymentMethodBenefits.isEmpty() : false);
        } else {
            benefitsNotEmpty = false;
        }

        boolean showLabel;
        // Stays false unless the icon URL was empty, since only that case set 0x80.
        if ((dirtyFlags & 0x80L) != 0) {
            showLabel = !TextUtils.isEmpty(paymentMethodNoteText);
        } else {
            showLabel = false;
        }

        long labelDirtyFlags = dirtyFlags & 0x21L;
        int labelVisibility;
        if (labelDirtyFlags != 0) {
            // An icon forces the label hidden whatever its text; for example no icon and a
            // non-empty note shows the label, while an icon hides it even with a note.
            if (!iconUrlEmpty) {
                showLabel = false;
            }
            if (labelDirtyFlags != 0) {
                dirtyFlags |= showLabel ? 524288L : 262144L;
            }
            labelVisibility = showLabel ? View.VISIBLE : View.GONE;
        } else {
            labelVisibility = 0;
        }

        long benefitsDirtyFlags = dirtyFlags & 0x23L;
        if (benefitsDirtyFlags != 0) {
            // Clears the flag for a null list, so neither the group nor the container shows.
            if (!hasBenefits) {
                benefitsNotEmpty = false;
            }
            if (benefitsDirtyFlags != 0) {
                if (benefitsNotEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            benefitsNotEmpty = false;
        }
        if ((dirtyFlags & 0x800L) != 0 && (dirtyFlags & 0x22L) != 0) {
            if (selected) {
                dirtyFlags |= 0x8200L;
            } else {
                dirtyFlags |= 0x4100L;
            }
        }

        // showContainer needs this mask too, and the container is written under the same mask; for
        // example a non-empty list on an unselected row stays hidden until setSelected(true)
        // reruns this block with the list re-read.
        long containerDirtyFlags = dirtyFlags & 0x23L;
        // the benefits are shown only for the selected method
        boolean showContainer = containerDirtyFlags != 0 && benefitsNotEmpty && selected;

        if ((dirtyFlags & 0x24L) != 0) {
            // The click listener goes on the view held in title, not on the root, which keeps
            // clickCallback.
            this.title.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // expanded goes to bindVisibility as it stands, null included.
            ViewBindingsKt.bindVisibility(this.title, expanded);
        }
        // The group follows a non-empty benefit list alone, unlike the container, which also needs
        // the row selected.
        if ((dirtyFlags & 0x21L) != 0) {
            ViewBindingsKt.bindVisibility(this.group, benefitsNotEmpty);
            this.icon.setVisibility(iconVisibility);
            // The URL is passed even while the icon is GONE, so a null or empty URL also reaches
            // loadImage.
            ViewBindingsKt.loadImage(this.icon, paymentMethodIconUrl, null, null, null, false);
            TextBindingAdapter.setText(this.amount, paymentMethodPgName);
            TextBindingAdapter.setText(label, paymentMethodNoteText);
            this.label.setVisibility(labelVisibility);
            TextBindingAdapter.setText(note, paymentMethodPaymentMethodType);
            note.setVisibility(typeVisibility);
        }
        if (containerDirtyFlags != 0) {
            ViewBindingsKt.bindVisibility(this.container, showContainer);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Both follow selected alone and are rewritten on every selection change.
            ViewBindingsKt.setTextStyle(this.note, textStyle, null);
            this.divider.setBackground(radioDrawable);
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
            // 0x20 alone opens every block, since each mask used in executeBindings (0x23, 0x21,
            // 0x22, 0x24, 0x28, 0x20) contains it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each id matches the one its setter notifies, and unknown ids return false; id 93 needs a
        // non-null Boolean, because setSelected takes a primitive.
        boolean variableSet = true;
        if (3 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (4 == variableId) {
            setExpanded((Boolean) variable);
        } else if (59 == variableId) {
            setPriceInfo((ValueCallback2) variable);
        } else if (67 == variableId) {
            setPaymentMethod((PaymentMethod) variable);
        } else if (93 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
