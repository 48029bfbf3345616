/*
 * Binds a two-choice option box to an ItemActionViewModel. The popupState's error flag decides
 * which side looks selected, and its buttonText, hintText and messageText fields fill the title,
 * subtitle and hint views. Each of these four observables is registered under its own local id, so
 * a change calls onFieldChange, which sets one dirty bit and rebinds only the views that read it.
 * Tapping the left container sets error to true and tapping the right one sets it to false. That
 * change comes back through the registration and redraws both sides.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.viewmodel.state.ItemActionViewModel;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class SelectableOptionBinding extends DetailInfoBinding {
    // To track pending bindings.
    public long dirtyFlags = -1L;
    public final ConstraintLayout leftContainer;
    public final ConstraintLayout rightContainer;
    // The base class holds these views under its own names (rootLayout, iconView, badgeView, priceView).
    public final LinearLayoutCompat optionLayout;
    public final AppCompatImageView leftRadioView;
    public final AppCompatImageView rightRadioView;
    public final AppCompatTextView hintView;

    /**
     * Both actions are created on first use and then reused; each rebind with a view model only
     * replaces their value.
     */
    public DeselectAction deselectAction;
    public SelectAction selectAction;

    public SelectableOptionBinding(DataBindingComponent component, View view) {
        // Passes null for the id map, so all 8 views are found through their binding tags.
        this(component, view, mapBindings(component, view, 8, null, null));
    }

    private SelectableOptionBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(view, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[3], (LinearLayoutCompat) bindings[0], component);
        // The aliases refer to the same view objects as the base fields, so a tag or drawable set
        // through either name affects one view.
        optionLayout = rootLayout;
        leftRadioView = iconView;
        rightRadioView = badgeView;
        hintView = priceView;
        optionLayout.setTag(null);
        leftRadioView.setTag(null);
        rightRadioView.setTag(null);
        leftContainer = (ConstraintLayout) bindings[1];
        leftContainer.setTag(null);
        rightContainer = (ConstraintLayout) bindings[5];
        rightContainer.setTag(null);
        subtitleView.setTag(null);
        hintView.setTag(null);
        titleView.setTag(null);

        // invalidateAll schedules the first full rebind after every field has been assigned.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids follow the updateRegistration calls in executeBindings: 0 is error, 1
        // buttonText, 2 hintText and 3 messageText. Only field id 0 sets a bit; any other id
        // returns false and triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeSelected(fieldId);
            case 1:
                return onChangeTitle(fieldId);
            case 2:
                return onChangeSubtitle(fieldId);
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Each helper sets its own bit, so a change in one observable rebinds only the views that
     * depend on it.
     */
    public final boolean onChangeSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which every mask in executeBindings includes, so all
            // views are rebuilt and the layout transition is enabled.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemActionViewModel detailInfo = this.detailInfo;
        DeselectAction deselectAction;
        SelectAction selectAction;
        boolean selected;
        boolean notSelected;
        Drawable boxDrawable1;
        Drawable iconDrawable1;
        Drawable iconDrawable2;
        Drawable boxDrawable2;
        CharSequence title;
        CharSequence subtitle;
        boolean hasSubtitle;
        CharSequence hint;
        if ((dirtyFlags & 0x3fL) != 0) {
            // The actions are built only when the view model changed or on a full rebind. They are
            // applied to the containers under the same 0x30 mask.
            if (((dirtyFlags & 0x30L) != 0) && (detailInfo != null)) {
                deselectAction = this.deselectAction;
                if (deselectAction == null) {
                    deselectAction = new DeselectAction();
                    this.deselectAction = deselectAction;
                }
                deselectAction.value = detailInfo;

                selectAction = this.selectAction;
                if (selectAction == null) {
                    selectAction = new SelectAction();
                    this.selectAction = selectAction;
                }
                selectAction.value = detailInfo;
            } else {
                deselectAction = null;
                selectAction = null;
            }

            ItemActionViewModel.PopupState observableState;
            if (detailInfo != null) {
                observableState = detailInfo.popupState;
            } else {
                observableState = null;
            }

            // 0x31 covers a changed error flag, a new view model and a full rebind, which are the
            // cases that can change which side is selected.
            long selectedDirtyFlags = dirtyFlags & 0x31L;
            if (selectedDirtyFlags != 0) {
                ObservableBoolean selectedField;
                if (observableState != null) {
                    selectedField = observableState.error;
                } else {
                    selectedField = null;
                }
                // Registering again on each pass moves the listener to the current view model's
                // error field, or drops it when that field is null.
                updateRegistration(0, selectedField);
                if (selectedField != null) {
                    selected = selectedField.get();
                } else {
                    selected = false;
                }
                if (selectedDirtyFlags != 0) {
                    dirtyFlags |= selected ? 2560L : 1280L;
                }
                notSelected = !selected;

                // For example, error true gives the left box the pointcolor01 stroke and the
                // active radio, and gives the right side the d9d9d9 stroke and the inactive radio.
                // Error false swaps them.
                Context leftContext = leftContainer.getContext();
                boxDrawable1 = selected ?
                    DrawableUtils.getDrawable(leftContext, R.drawable.rectangle_solid_ffffff_stroke_pointcolor01_corner_4dp) :
                    DrawableUtils.getDrawable(leftContext, R.drawable.rectangle_solid_ffffff_stroke_d9d9d9_corner_4dp);

                Context leftRadioContext = leftRadioView.getContext();
                iconDrawable1 = selected ?
                    DrawableUtils.getDrawable(leftRadioContext, R.drawable.ic_select_radiobtn_active) :
                    DrawableUtils.getDrawable(leftRadioContext, R.drawable.ic_select_radiobtn_inactive);

                if ((dirtyFlags & 0x31L) != 0) {
                    dirtyFlags |= !selected ? 8320L : 4160L;
                }

                Context rightRadioContext = rightRadioView.getContext();
                iconDrawable2 = !selected ?
                    DrawableUtils.getDrawable(rightRadioContext, R.drawable.ic_select_radiobtn_active) :
                    DrawableUtils.getDrawable(rightRadioContext, R.drawable.ic_select_radiobtn_inactive);

                boxDrawable2 = !selected ?
                    DrawableUtils.getDrawable(rightContainer.getContext(), R.drawable.rectangle_solid_ffffff_stroke_pointcolor01_corner_4dp) :
                    DrawableUtils.getDrawable(rightContainer.getContext(), R.drawable.rectangle_solid_ffffff_stroke_d9d9d9_corner_4dp);
            } else {
                // Outside 0x31 these stay null, but they are never applied, because the views are
                // written only under the same mask.
                iconDrawable1 = null;
                iconDrawable2 = null;
                boxDrawable2 = null;
                boxDrawable1 = null;
                notSelected = false;
                selected = false;
            }

            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField titleField;
                if (observableState != null) {
                    titleField = observableState.buttonText;
                } else {
                    titleField = null;
                }
                updateRegistration(1, titleField);
                if (titleField != null) {
                    title = (CharSequence) titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }

            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField subtitleField;
                if (observableState != null) {
                    subtitleField = observableState.hintText;
                } else {
                    subtitleField = null;
                }
                updateRegistration(2, subtitleField);
                if (subtitleField != null) {
                    subtitle = (CharSequence) subtitleField.get();
                } else {
                    subtitle = null;
                }
                // For example, a null or "" subtitle gives length 0 and hasSubtitle false, while
                // "a" gives true, so the subtitle's visibility follows whether it has text.
                hasSubtitle = (subtitle != null ? subtitle.length() : 0) > 0;
            } else {
                subtitle = null;
                hasSubtitle = false;
            }

            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField hintField;
                if (observableState != null) {
                    hintField = observableState.messageText;
                } else {
                    hintField = null;
                }
                updateRegistration(3, hintField);
                if (hintField != null) {
                    hint = (CharSequence) hintField.get();
                } else {
                    hint = null;
                }
            } else {
                hint = null;
            }
        } else {
            hint = null;
            iconDrawable1 = null;
            iconDrawable2 = null;
            deselectAction = null;
            boxDrawable2 = null;
            selectAction = null;
            title = null;
            boxDrawable1 = null;
            subtitle = null;
            notSelected = false;
            selected = false;
            hasSubtitle = false;
        }
        // Only a full rebind enables the layout transition, so this happens once per invalidateAll
        // rather than on every change.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewBindingsKt.enableLayoutTransition(optionLayout);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            leftRadioView.setBackground(iconDrawable1);
            rightRadioView.setBackground(iconDrawable2);
            leftContainer.setBackground(boxDrawable1);
            rightContainer.setBackground(boxDrawable2);

            // Bold follows the selection: titleView is bold when error is true, and hintView is
            // bold when it is false.
            ViewBindingsKt.setBoldText(hintView, notSelected, null);
            ViewBindingsKt.setBoldText(titleView, selected, null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The left container selects (error true) and the right one deselects. With no view
            // model, both listeners are set with null actions.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, leftContainer, selectAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, rightContainer, deselectAction);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextBindingAdapter.setText(subtitleView, subtitle);
            ViewBindingsKt.bindVisibility(subtitleView, hasSubtitle);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextBindingAdapter.setText(hintView, hint);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextBindingAdapter.setText(titleView, title);
        }
    }

    @Override
    public void setDetailInfo(ItemActionViewModel detailInfo) {
        this.detailInfo = detailInfo;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // Reports id 115, the same id that setVariable routes to this setter.
        notifyPropertyChanged(115);
        requestRebind();
    }

    public static final class SelectAction implements Function0 {
        public ItemActionViewModel value;

        @Override
        public Object invoke() {
            // Writes straight to the observable. The change returns through registration 0 as
            // dirty bit 0x1 and redraws both sides. Assumes value is set, which holds once a view
            // model has been bound.
            this.value.popupState.error.set(true);
            return null;
        }
    }

    public static final class DeselectAction implements Function0 {
        public ItemActionViewModel value;

        @Override
        public Object invoke() {
            // Mirrors SelectAction: clearing error makes the right side the selected one.
            this.value.popupState.error.set(false);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setDetailInfo((ItemActionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
