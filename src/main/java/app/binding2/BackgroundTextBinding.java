/*
 * Binds a selectable label row from a BackgroundModel: the model's ObservableBoolean selected flag
 * picks the container background, the label's text color and its bold state, and a click posts a
 * ClickAction for the model. setItem sets bit 0x2, a change reported by the registered selected
 * flag sets 0x1 through onFieldChange, and invalidateAll resets the bits to 0x4. executeBindings
 * takes and clears the bits under the object's lock and then updates only the views those bits
 * touch.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.giftcard.model.BackgroundModel;
import app.giftcard.state.GiftCardEffect.ClickAction;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import drawables.DrawableUtils;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class BackgroundTextBinding extends LabelItemBinding {
    
    public long dirtyFlags = -1;

    public BackgroundTextBinding ( androidx.databinding.DataBindingComponent bindingComponent, View view ) {
        this ( bindingComponent, view, ViewDataBinding.mapBindings ( bindingComponent, view, 2, null, null ) );
    }

    private BackgroundTextBinding ( androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings ) {
        super ( bindingComponent, view, ( AppCompatTextView ) bindings [ 1 ] );
        this.container = ( ConstraintLayout ) bindings [ 0 ];
        this.container.setTag ( null );
        super.labelView.setTag ( null );
        setRootTag ( view );
        invalidateAll ();
    }

    public final ConstraintLayout container;

    public ClickHandler clickHandler;

    @Override
    public final boolean onFieldChange (int localFieldId, Object object, int fieldId) {
        switch ( localFieldId ) {
            case 0 :
                // Slot 0 is the one updateRegistration uses for the item's selected flag, so only
                // that observable reaches here; any other slot reports no change.
                return onChangeItemSelected ( ( ObservableBoolean ) object, fieldId );
        }
        return false;
    }
    private boolean onChangeItemSelected ( ObservableBoolean itemSelected, int fieldId ) {
        // Field id 0 is what a whole-value change such as ObservableBoolean.set reports; returning
        // true makes the library schedule a rebind that sees bit 0x1.
        if ( fieldId == 0 ) {
            synchronized ( this ) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setItem ( BackgroundModel Item ) {
        this.item = Item;
        synchronized ( this ) {
            dirtyFlags |= 0x2L;
        }
        // Reports property 115, the id setVariable maps back to setItem, and then schedules
        // executeBindings.
        notifyPropertyChanged ( 115 );
        super.requestRebind ();
    }

    @Override
    public final void executeBindings () {
        long dirtyFlags = 0;
        synchronized ( this ) {
            // Copying and clearing the bits inside the lock means that a setter running during
            // this pass sets fresh bits and causes another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BackgroundModel Item = this.item;
        Drawable containerAndroidBackgroundItemSelected0Item1 = null;
        int labelViewAndroidTextColorItemSelected0Color_gray_scale02gray_scale011 = 0;
        ObservableBoolean itemSelected = null;
        boolean item1 = false;
        java.lang.String itemTitle = null;
        ClickHandler clickHandler = null;
        if ( ( dirtyFlags & 0x7L ) != 0 ) {
            if ( Item != null ) {
                itemTitle = Item.getTitle();
                itemSelected = Item.getSelected();
            }
            // Moves the slot-0 listener onto the current item's flag; with a null item or flag the
            // slot is cleared, so an old item's flag no longer triggers rebinds.
            updateRegistration ( 0, itemSelected );
            if ( itemSelected != null ) {
                item1 = itemSelected.get();
            }
            if ( ( dirtyFlags & 0x7L ) != 0 ) {
                if ( item1 ) {
                    dirtyFlags |= 0x10L | 0x40L;
                }
                else {
                    dirtyFlags |= 0x8L | 0x20L;
                }
            }
            // Example: selected true gives the rectangle_solid_ffffff_stroke_333333_corner_26dp
            // background, color gray_scale01 and bold text; false, or a null item or flag, gives
            // the gray_d9 20dp drawable, gray_scale02 and normal weight.
            containerAndroidBackgroundItemSelected0Item1 = DrawableUtils.getDrawable ( this.container.getContext (), item1 ? ( R.drawable.rectangle_solid_ffffff_stroke_333333_corner_26dp ) : ( R.drawable.rectangle_solid_white_stroke_gray_d9_corner_20dp ) );
            labelViewAndroidTextColorItemSelected0Color_gray_scale02gray_scale011 = ViewDataBinding.getColorFromResource(this.labelView, item1 ? ( R.color.gray_scale01 ) : ( R.color.gray_scale02 ));
            // Bit 0x1 alone, when only the flag was toggled, skips this block, so clickHandler
            // stays null and the listener call below, which is guarded by 0x6, is skipped as well.
            if ( ( dirtyFlags & 0x6L ) != 0 && Item != null ) {
                clickHandler = this.clickHandler;
                // One handler is kept per binding and only its model is swapped, so rebinding to
                // another item reuses the same object.
                if ( clickHandler == null ) {
                    clickHandler = new ClickHandler ();
                    this.clickHandler = clickHandler;
                }
                clickHandler.model = Item;
            }
        }
        boolean androidTextStyleItemSelected0Item1Bold = false;
        if ( ( dirtyFlags & 0x7L ) != 0 ) {
            if ( item1 ) {
                androidTextStyleItemSelected0Item1Bold = true;
            }
        }
        if ( ( dirtyFlags & 0x7L ) != 0 ) {
            this.container.setBackground ( containerAndroidBackgroundItemSelected0Item1 );
            this.labelView.setTextColor ( labelViewAndroidTextColorItemSelected0Color_gray_scale02gray_scale011 );
            ViewBindingsKt.setBoldText ( this.labelView, androidTextStyleItemSelected0Item1Bold, itemTitle );
        }
        if ( ( dirtyFlags & 0x6L ) != 0 ) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay ( 0L, container, clickHandler );
        }
    }

    public static final class ClickHandler implements Function0 {
        public BackgroundModel model;
        @Override
        public final Object invoke ( ) {
            BackgroundModel model = this.model;
            model.getEventNotifier().post ( new ClickAction ( model ) );
            return null;
        }
    }

    @Override
    public final boolean hasPendingBindings () {
        synchronized ( this ) {
            if ( dirtyFlags != 0 ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll () {
        synchronized ( this ) {
            // Assigns rather than ORs: 0x4 lies inside both the 0x7 and 0x6 masks, so the next
            // pass redoes every view and the click listener.
            dirtyFlags = 0x4L;
        }
        super.requestRebind ();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // setItem reports BR id 115.
        if ( variableId == 115 ) {
            setItem ( ( BackgroundModel ) variable );
            return true;
        }
        return false;
    }
}
