/*
 * Binds a FilterListPresenter to a tab header made of a toolbar, title and subtitle texts, an
 * image and a list. The presenter's allSelectedFlags pair holds two observable booleans. The first
 * drives the subtitle text colour and the image background tint; a change of the second only
 * starts an auto transition on the list. A click on the title calls fetchProducts on the
 * presenter, and a full invalidate also wires the toolbar back action. Views are passed in
 * directly and mDirtyFlags starts at 0, so nothing binds until setItem or invalidateAll sets a
 * bit.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.functions.Function0;

import app.filter.presenter.FilterListPresenter;
import recommendation.engraving.SurveyAnswerState;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.bindings.ToolbarBindingsKt;

public final class ProductTabBinding extends ToolbarTabBinding {
    /**
     * Lists four views of the layout that have ids but no binding expression.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Cached title click action. Its presenter reference is swapped on each item change.
     */
    public ProductTabBinding.TabClickCallback callback;
    /**
     * Bit 1 is the first selection flag, 2 the second flag, 4 a new item and 8 a full invalidate.
     * Bits 16 to 128 are set inside executeBindings for the colour cases.
     */
    public long mDirtyFlags;

    static {
        VIEW_IDS.put(kr.zalnobex.me.idus.R.id.tl_base, 6);
        VIEW_IDS.put(kr.zalnobex.me.idus.R.id.v_border, 7);
        VIEW_IDS.put(kr.zalnobex.me.idus.R.id.cl_cta, 8);
        VIEW_IDS.put(kr.zalnobex.me.idus.R.id.cl_reset, 9);
    }

    public ProductTabBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout layout,
            AppCompatImageView imageView, RecyclerView recyclerView, TabLayout tabLayout, Toolbar toolbar,
            AppCompatTextView titleView, AppCompatTextView subtitleView, View view, ConstraintLayout clReset) {
        super(bindingComponent, root, layout, imageView, recyclerView, tabLayout, toolbar, titleView, subtitleView, view, clReset);
        // The root carries its binding, as the generated bindings' constructors set it, so that the re-attach listener
        // finds it.
        setRootTag(root);
    }

    @Override
    public final void setItem(FilterListPresenter item) {
        this.item = item;
        synchronized (this) {
            // Bit 4 reaches every block except the toolbar block, which needs bit 8.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    /**
     * Only fieldId 0, the whole-object change, marks bit 1; other ids return false.
     */
    public final boolean onChangeSelectedState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        FilterListPresenter item = this.item;
        ProductTabBinding.TabClickCallback callback;
        int textColor = 0;
        int tintColor = 0;
        // 0xf is any of the four bits.
        if ((0xfL & dirtyFlags) != 0L) {
            // 0xc means a new item or a full invalidate. A null item leaves the callback null.
            if ((dirtyFlags & 0xcL) != 0L && item != null) {
                callback = this.callback;
                if (callback == null) {
                    callback = new ProductTabBinding.TabClickCallback();
                    this.callback = callback;
                }

                callback.tabItem = item;
            } else {
                callback = null;
            }

            SurveyAnswerState selectionState;
            // Both flag blocks below read this pair; a null item leaves both flags null.
            if (item != null) {
                selectionState = item.allSelectedFlags;
            } else {
                selectionState = null;
            }

            // 0xd covers the first flag, a new item and a full invalidate.
            long selectedDirty = dirtyFlags & 0xdL;
            if (selectedDirty != 0L) {
                ObservableBoolean selectedFlag;
                if (selectionState != null) {
                    selectedFlag = (ObservableBoolean) selectionState.first;
                } else {
                    selectedFlag = null;
                }

                // Local id 0 routes later changes of the first flag to onChangeSelectedState.
                this.updateRegistration(0, selectedFlag);
                boolean selected = false;
                if (selectedFlag != null) {
                    selected = selectedFlag.get();
                }

                if (selectedDirty != 0L) {
                    if (selected) {
                        dirtyFlags |= 160L;
                    } else {
                        dirtyFlags |= 80L;
                    }
                }

                // Text and tint colors follow the selected state.
                AppCompatTextView subtitleView = this.subtitleView;
                // Example: a first flag of true gives gray_scale01 for both colours; false or a
                // missing flag gives color_4d333333.
                if (selected) {
                    textColor = ViewDataBinding.getColorFromResource(subtitleView, kr.zalnobex.me.idus.R.color.gray_scale01);
                } else {
                    textColor = ViewDataBinding.getColorFromResource(subtitleView, kr.zalnobex.me.idus.R.color.color_4d333333);
                }

                if (selected) {
                    tintColor = ViewDataBinding.getColorFromResource(this.imageView, kr.zalnobex.me.idus.R.color.gray_scale01);
                } else {
                    tintColor = ViewDataBinding.getColorFromResource(this.imageView, kr.zalnobex.me.idus.R.color.color_4d333333);
                }
            }

            // 0xe covers the second flag, a new item and a full invalidate. The second flag is
            // registered under id 1, but its value is never read.
            if ((dirtyFlags & 0xeL) != 0L) {
                this.updateRegistration(1, selectionState != null ? (ObservableBoolean) selectionState.second : null);
            }
        } else {
            callback = null;
        }

        if ((dirtyFlags & 0xdL) != 0L) {
            // View.setBackgroundTintList exists only from API 21, so on older devices the image
            // tint stays unchanged.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.imageView.setBackgroundTintList(ColorStateList.valueOf(tintColor));
            }

            this.subtitleView.setTextColor(textColor);
        }

        // A change of the second flag, a new item or a full invalidate starts an automatic
        // transition on the list.
        if ((dirtyFlags & 0xeL) != 0L) {
            ViewBindingsKt.beginAutoTransition(this.recyclerView, null);
        }

        // Bit 8 is set only by invalidateAll, so the back action is wired once per full
        // invalidate.
        if ((dirtyFlags & 8L) != 0L) {
            ToolbarBindingsKt.bindToolbarBack(this.toolbar);
        }

        // Applies the title click action, which is null when there is no item.
        if ((dirtyFlags & 0xcL) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleView, callback);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits count, since it has no included bindings.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough because every mask in executeBindings includes it.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the first selection flag and id 1 the second. Any other id, or any fieldId
        // other than 0, returns false.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                ObservableBoolean otherFlag = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                        return true;
                    }
                }
            }

            return false;
        }

        ObservableBoolean selectedFlag = (ObservableBoolean) object;
        return this.onChangeSelectedState(fieldId);
    }

    /**
     * Click action for the title: asks the presenter to fetch products.
     */
    public static final class TabClickCallback implements Function0 {
        public FilterListPresenter tabItem;

        @Override
        public final Object invoke() {
            this.tabItem.fetchProducts();
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the item variable id that setItem notifies.
        if (115 == variableId) {
            setItem((FilterListPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
