/*
 * Binds one rounded option row. The view model's checked flag chooses the container background,
 * the label color and the bold text, and also which of two strings is loaded into the image view.
 * The same checked observable is registered under two local ids, so that each of two dirty bits
 * feeds its own group of views. executeBindings takes the dirty bits under the lock, derives
 * values only for the groups whose mask is hit, and writes them to the views. A tap on the
 * container posts an item-click event carrying the bound item.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import app.search.filter.FilterItem2;
import filter.state.FilterEvent;
import kotlin.jvm.functions.Function0;
import drawables.DrawableUtils;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class OptionItemBinding3 extends ImageTextRowBinding {
    public OptionItemBinding3.ClickListener clickListener;
    /**
     * Bits: 1 means checked changed via slot 0 (image group), 2 checked via slot 1 (style group),
     * 4 a new view model, and 8 a full refresh. 0x40 and 0x80 are added only to executeBindings'
     * local copy to pick the image source. The field starts at all ones until the constructor's
     * invalidateAll sets it to 8.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout frameLayout;
    public final ConstraintLayout containerLayout;

    public OptionItemBinding3(androidx.databinding.DataBindingComponent component, View view) {
        // There are four slots: 0 is the root frame, 1 the container, 2 the image and 3 the label.
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private OptionItemBinding3(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(view, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3], component);
        this.image.setTag(null);
        frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        containerLayout = (ConstraintLayout) bindings[1];
        containerLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // app.binding2.ImageTextRowBinding
    public final void setViewModel(FilterItem2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public final boolean onChangeIsSelected(int fieldId) {
        // Handles slot 0 only. Any field id other than 0 returns false without marking a bit.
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
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        FilterItem2 viewModel = this.viewModel;
        boolean selected;
        Drawable drawable;
        int textColor;
        boolean imageSelected;
        boolean imageVisible;
        String labelValue;
        OptionItemBinding3.ClickListener listener;
        String title;
        // 0xd (slot 0 checked, new model or refresh) drives the image URL. 0xe (slot 1 checked,
        // new model or refresh) drives background, color and bold text. 0xc (new model or refresh)
        // drives image visibility and the click listener.
        if ((0xfL & dirty) != 0L) {
            long imageDirty = dirty & 0xdL;
            if (imageDirty != 0L) {
                ObservableBoolean selectedField;
                if (viewModel != null) {
                    selectedField = viewModel.getChecked();
                } else {
                    selectedField = null;
                }
                updateRegistration(0, selectedField);
                if (selectedField != null) {
                    imageSelected = selectedField.get();
                } else {
                    imageSelected = false;
                }
                // The checked outcome is recorded in the local dirty copy: 0x80 for checked and
                // 0x40 for unchecked. The URL choice after the branch reads these bits. Example:
                // checked true gives dirty |= 0x80, so the image loads viewModel.getValue().
                if (imageDirty != 0L) {
                    if (imageSelected) {
                        dirty |= 0x80L;
                    } else {
                        dirty |= 0x40L;
                    }
                }
            } else {
                imageSelected = false;
            }
            long styleDirty = dirty & 0xeL;
            if (styleDirty != 0L) {
                ObservableBoolean selectedField;
                if (viewModel != null) {
                    title = viewModel.getParentId(); // the option's own label, as ChildListBinding shows it (getTitle is its section)
                    selectedField = viewModel.getChecked();
                } else {
                    title = null;
                    selectedField = null;
                }
                // The same getChecked observable is registered again as slot 1. Its change
                // therefore also sets bit 2 through onFieldChange, separately from the image bit.
                updateRegistration(1, selectedField);
                if (selectedField != null) {
                    selected = selectedField.get();
                } else {
                    selected = false;
                }
                if (styleDirty != 0L) {
                    dirty |= selected ? 544L : 272L;
                }
                Context context;
                int resId;
                if (selected) {
                    context = this.containerLayout.getContext();
                    resId = kr.zalnobex.me.idus.R.drawable.rectangle_solid_ffffff_stroke_333333_corner_26dp;
                } else {
                    context = this.containerLayout.getContext();
                    resId = kr.zalnobex.me.idus.R.drawable.rectangle_solid_ffffff_stroke_e1e1e1_corner_26dp;
                }
                drawable = DrawableUtils.getDrawable(context, resId);
                AppCompatTextView textView;
                int colorRes;
                // The checked state swaps the stroke drawable and the label color resource
                // together, so background and text always reflect the same value.
                if (selected) {
                    textView = this.label;
                    colorRes = kr.zalnobex.me.idus.R.color.gray_scale01;
                } else {
                    textView = this.label;
                    colorRes = kr.zalnobex.me.idus.R.color.gray_scale02;
                }
                textColor = androidx.databinding.ViewDataBinding.getColorFromResource(textView, colorRes);
            } else {
                drawable = null;
                textColor = 0;
                title = null;
                selected = false;
            }
            if ((dirty & 0xcL) != 0L) {
                if (viewModel != null) {
                    listener = this.clickListener;
                    if (listener == null) {
                        listener = new OptionItemBinding3.ClickListener();
                        this.clickListener = listener;
                    }
                    listener.source = viewModel;
                    labelValue = viewModel.getLabel();
                } else {
                    listener = null;
                    labelValue = null;
                }
                // The image is shown unless the label is an empty string, and a null label still
                // counts as visible. Example: a label of "" gives isEmpty true, so imageVisible is
                // false and the image is set gone.
                imageVisible = !(labelValue != null ? labelValue.isEmpty() : false);
            } else {
                listener = null;
                labelValue = null;
                imageVisible = false;
            }
        } else {
            drawable = null;
            imageSelected = false;
            imageVisible = false;
            textColor = 0;
            selected = false;
            title = null;
            listener = null;
            labelValue = null;
        }
        // Only one of 0x80 and 0x40 is set in a pass, so imageUrl is getValue() for a checked item
        // and getLabel() for an unchecked one. With no view model, imageSelected is false and
        // labelValue is null, so the URL is null.
        String selectedImage = (0x80L & dirty) != 0L && viewModel != null ? viewModel.getValue() : null;
        String defaultImage = (dirty & 0x40L) != 0L && viewModel != null ? viewModel.getLabel() : labelValue;
        long imageDirty = 0xdL & dirty;
        String imageUrl = imageDirty != 0L ? imageSelected ? selectedImage : defaultImage : null;
        if ((dirty & 0xcL) != 0L) {
            ViewBindingsKt.setVisibleOrGone(this.image, imageVisible);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.containerLayout, listener);
        }
        if (imageDirty != 0L) {
            // Runs only when a 0xd bit is set, so a change seen only through slot 1 leaves the
            // image untouched.
            ViewBindingsKt.loadImage(this.image, imageUrl, null, null, null, false);
        }
        if ((dirty & 0xeL) != 0L) {
            this.containerLayout.setBackground(drawable);
            this.label.setTextColor(textColor);
            // Background, text color and bold state are written in one block from the same
            // selected value.
            ViewBindingsKt.setBoldText(this.label, selected, title);
        }
    }

    @Override // androidx.databinding.n_2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending exactly while any dirty bit is still set.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            // The refresh bit 8 replaces all earlier bits. It is in the 0xd, 0xe and 0xc masks, so
            // every view group rebinds.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Both local ids carry the same checked observable: id 1 sets bit 2 here, and id 0 goes to
        // onChangeIsSelected for bit 1. Other ids return false.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                ObservableBoolean selectedField = (ObservableBoolean) object;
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
            // source is assigned in executeBindings whenever a model is bound, and it is
            // dereferenced here without a check. The event carries the whole item, not just its
            // state.
            FilterItem2 item = source;
            item.getEventNotifier().onEntityUpdated(new FilterEvent.ItemClickEvent(item));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted, as the view model. Any other id returns false.
        if (115 == variableId) {
            setViewModel((FilterItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
