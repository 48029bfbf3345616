/*
 * Binds an ArtistCheckItemViewModel to a row with an image, title, subtitle and caption, and turns
 * a tap on the image or the subtitle into a selection toggle. The expanded and selected
 * ObservableBooleans are registered as local fields 0 and 1, so their changes set dirty bits 1 and
 * 2 through onFieldChange. setItem sets bit 4 and invalidateAll sets bit 8. executeBindings
 * recomputes only the values whose bits are set, then writes them to the views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import cancelevents.OrderCancelEvent;
import callback.ClickHandler;
import kr.zalnobex.me.idus.R;
import artist.check.ArtistCheckItemViewModel;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class OrderCancelBinding3 extends ImageThreeTextBinding implements ClickHandler.ClickListener {
    // Flag bits: 1 = title visibility changed, 2 = selection changed, 4 = item changed, 8 = full rebind.
    public long mDirtyFlags = -1L;
    public final ClickHandler mImageClickListener;
    public final ClickHandler mSubtitleClickListener;

    public OrderCancelBinding3(DataBindingComponent bindingComponent, View root) {
        // Five slots are mapped, from 0 (the root) to 4, with no extra id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private OrderCancelBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], bindingComponent);
        this.image.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        // The source ids 1 and 2 come back in onClick and tell an image tap from a subtitle tap.
        this.mImageClickListener = new ClickHandler(this, 1);
        this.mSubtitleClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void setItem(ArtistCheckItemViewModel value) {
        this.mItem = value;
        synchronized(this) {
            // Bit 4 is in every mask checked by executeBindings (13, 12 and 14), so a new item
            // refreshes every view and moves both registrations to its observables.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    /**
     * Serves local field 0, the expanded observable. fieldId 0 means the whole observable changed,
     * and any other property id is ignored and returns false.
     */
    public final boolean onChangeItemImageEnabled(int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                ObservableBoolean titleVisible = (ObservableBoolean)object;
                return onChangeItemImageEnabled(fieldId);
            case 1:
                return onChangeItemSelected((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Serves local field 1, the selected observable, and marks bit 2 so that only the image's
     * enabled state is rebound.
     */
    private boolean onChangeItemSelected(ObservableBoolean item, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Both sources run the same toggle. For example, selected false becomes true and a
        // CancelSelectionEvent with the item id and true is sent. Setting the observable goes back
        // through onChangeItemSelected, so the image state is rebound without a setItem call. A
        // null item or a null selected observable makes the tap do nothing.
        switch(sourceId) {
            case 1:
                ArtistCheckItemViewModel itemModel1 = this.mItem;
                if(itemModel1 != null) {
                    ObservableBoolean selectedModel1 = itemModel1.getSelected();
                    if(selectedModel1 != null) {
                        boolean selectedValue1 = !selectedModel1.get();
                        selectedModel1.set(selectedValue1);
                        itemModel1.getEventNotifier().onEntityUpdated(new OrderCancelEvent.CancelSelectionEvent(itemModel1.getId(), selectedValue1));
                    }
                }

                return;
            case 2:
                ArtistCheckItemViewModel itemModel2 = this.mItem;
                if(itemModel2 != null) {
                    ObservableBoolean selectedModel2 = itemModel2.getSelected();
                    if(selectedModel2 != null) {
                        boolean selectedValue2 = !selectedModel2.get();
                        selectedModel2.set(selectedValue2);
                        itemModel2.getEventNotifier().onEntityUpdated(new OrderCancelEvent.CancelSelectionEvent(itemModel2.getId(), selectedValue2));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ArtistCheckItemViewModel itemModel = this.mItem;
        boolean selected = false;
        boolean titleVisible;
        String label;
        String thresholdText;
        // 15 is bits 1, 2, 4 and 8, so if none of them is set, no value is recomputed.
        if((15L & dirtyFlags) != 0L) {
            // 13 is bits 1, 4 and 8. Calling updateRegistration on each such pass moves field 0's
            // listener to the current item's expanded observable.
            if((13L & dirtyFlags) != 0L) {
                ObservableBoolean titleVisibleModel = itemModel != null ? itemModel.getExpanded() : null;
                updateRegistration(0, titleVisibleModel);
                titleVisible = titleVisibleModel != null ? titleVisibleModel.get() : false;
            } else {
                titleVisible = false;
            }

            // 12 is bits 4 and 8: the artist name and the threshold come from plain getters, so
            // only a new item or a full rebind refreshes them.
            if((12L & dirtyFlags) != 0L) {
                double threshold;
                if(itemModel != null) {
                    threshold = itemModel.getOrderThreshold();
                    label = itemModel.getArtistName();
                } else {
                    label = null;
                    threshold = 0.0D;
                }

                // A threshold of zero or below leaves the caption text null. For example, 0.0
                // gives null, while any positive value gives the
                // order_cancel_selection_has_threshold string.
                boolean shouldShowThreshold = threshold > 0.0D;
                if((12L & dirtyFlags) != 0L) {
                    if(shouldShowThreshold) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }

                thresholdText = shouldShowThreshold ? this.caption.getResources().getString(R.string.order_cancel_selection_has_threshold) : null;
            } else {
                label = null;
                thresholdText = null;
            }

            // 14 is bits 2, 4 and 8. The selected observable is registered as field 1, and if it
            // is null, selected stays false.
            if((14L & dirtyFlags) != 0L) {
                ObservableBoolean selectedModel = itemModel != null ? itemModel.getSelected() : null;
                updateRegistration(1, selectedModel);
                if(selectedModel != null) {
                    selected = selectedModel.get();
                }
            }
        } else {
            titleVisible = false;
            label = null;
            thresholdText = null;
        }

        // Bit 8 comes only from invalidateAll, so the click listeners are attached on the first
        // pass after construction.
        if((8L & dirtyFlags) != 0L) {
            this.image.setOnClickListener(this.mImageClickListener);
            this.subtitle.setOnClickListener(this.mSubtitleClickListener);
        }

        if((14L & dirtyFlags) != 0L) {
            // The image's enabled state follows selected, and it is false when the item or its
            // observable is null.
            ViewBindingsKt.applyEnabledState(this.image, null, selected);
        }

        if((13L & dirtyFlags) != 0L) {
            ViewBindingsKt.bindVisibility(this.title, titleVisible);
        }

        if((12L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.subtitle, label);
            TextBindingAdapter.setText(this.caption, thresholdText);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 8 alone forces a full pass, because every mask checked in executeBindings
            // includes 8.
            this.mDirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 routes to setItem, and any other id returns false.
        if (115 == variableId) {
            setItem((ArtistCheckItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
