/*
 * Binds a TrialItem to one tag text: the name is formatted through format_sharp_tag, and the
 * item's checked ObservableBoolean drives the text color, bold style and enabled state. The same
 * checked observable is registered in slots 0 and 1, so a change to it sets bits 0x1 and 0x2.
 * Those bits rerun the enabled and color updates but leave the text and click listener alone. A
 * tap sends a TrendKeywordClicked event to the item's state through a reused TagClickAction.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.talk.trend.TrendKeywordEvent;
import app.trial.state.TrialItem;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;

public final class ProductTagBinding extends ImageLabelBindingBase {

    /**
     * Created the first time a non-null item is bound and reused afterwards; only its item field
     * changes.
     */
    public TagClickAction tagClick;
    /**
     * Dirty bits: 0x1 checked changed (slot 0), 0x2 checked changed (slot 1), 0x4 item set, 0x8
     * full invalidation.
     */
    public long mDirtyFlags = -1L;
    public final AppCompatTextView tagText;

    public ProductTagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ProductTagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tagText = (AppCompatTextView) bindings[1];
        this.tagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setImageLabelModel(TrialItem imageLabelModel) {
        this.mImageLabelModel = imageLabelModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public final boolean FimageLabelModelCheckedDatabindingObservableBoolean(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TrialItem imageLabelModel = mImageLabelModel;
        int imageLabelModelCheckedButtonOneColor = 0;
        TagClickAction clickAction;
        String tagTextTagString;
        boolean imageLabelModelCheckedGet;
        boolean stringValueOf;
        // 0xf matches any bit. The nested masks then pick which values to compute: 0xc for text
        // and click, 0xd for the enabled state, 0xe for color and bold.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                String imageLabelModelName;
                if (imageLabelModel != null) {
                    imageLabelModelName = imageLabelModel.getName();
                    clickAction = this.tagClick;
                    if (clickAction == null) {
                        clickAction = new TagClickAction();
                        this.tagClick = clickAction;
                    }
                    clickAction.item = imageLabelModel;
                } else {
                    imageLabelModelName = null;
                    clickAction = null;
                }
                tagTextTagString = String.format(tagText.getResources().getString(R.string.format_sharp_tag),
                        imageLabelModelName);
            } else {
                tagTextTagString = null;
                clickAction = null;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableBoolean imageLabelModelChecked;
                if (imageLabelModel != null) {
                    imageLabelModelChecked = imageLabelModel.getChecked();
                } else {
                    imageLabelModelChecked = null;
                }
                // Slot 0 is pointed at the current item's checked observable, or cleared when the
                // item is null.
                updateRegistration(0, imageLabelModelChecked);
                if (imageLabelModelChecked != null) {
                    imageLabelModelCheckedGet = imageLabelModelChecked.get();
                } else {
                    imageLabelModelCheckedGet = false;
                }
            } else {
                imageLabelModelCheckedGet = false;
            }
            long colorDirty = dirtyFlags & 0xeL;
            if (colorDirty != 0) {
                ObservableBoolean imageLabelModelChecked;
                if (imageLabelModel != null) {
                    imageLabelModelChecked = imageLabelModel.getChecked();
                } else {
                    imageLabelModelChecked = null;
                }
                // Registering the same observable again under slot 1 makes one change mark both
                // 0x1 and 0x2. Example: toggling checked gives dirtyFlags 0x3, which passes 0xd
                // and 0xe but not 0xc.
                updateRegistration(1, imageLabelModelChecked);
                stringValueOf = imageLabelModelChecked != null && imageLabelModelChecked.get();
                if (colorDirty != 0) {
                    if (stringValueOf) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // Checked items get white text; unchecked or missing items get gray_scale02. The
                // same boolean drives the bold setting below.
                imageLabelModelCheckedButtonOneColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.tagText, stringValueOf ? R.color.white : R.color.gray_scale02);
            } else {
                stringValueOf = false;
            }
        } else {
            stringValueOf = false;
            imageLabelModelCheckedGet = false;
            tagTextTagString = null;
            clickAction = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextBindingAdapter.setText(this.tagText, tagTextTagString);
            // clickAction is null when the item is null, so null is what the click helper receives
            // in that case.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.tagText, clickAction);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.tagText.setTextColor(imageLabelModelCheckedButtonOneColor);
            ViewBindingsKt.setBoldText(this.tagText, stringValueOf, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The enabled state follows the checked value, which is false when the item or its
            // observable is absent.
            ViewBindingsKt.applyEnabledState(this.tagText, null, imageLabelModelCheckedGet);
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
            // Bit 0x8 lies in every mask (0xc, 0xd, 0xe), so invalidation recomputes text, click,
            // color, bold and enabled state.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Both slots watch the same observable. Field id 0 means the whole value changed, and
        // returning true makes the binding schedule a rebind.
        switch (localFieldId) {
            case 0:
                return FimageLabelModelCheckedDatabindingObservableBoolean(fieldId);
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    public static final class TagClickAction implements Function0 {
        public TrialItem item;

        @Override
        public final Object invoke() {
            // Runs from the tag's click listener; item is the one stored by the last bind that had
            // a non-null item.
            TrialItem item = this.item;
            item.getState().onEntityUpdated(new TrendKeywordEvent.TrendKeywordClicked(item));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setImageLabelModel((TrialItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
