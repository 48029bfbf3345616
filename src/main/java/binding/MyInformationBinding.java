/*
 * Binds a screen's view tree to a MyInfoMenuViewModel. It finds plain views and 26 included child
 * bindings in the inflated layout, then on each rebind copies observable values from the view
 * model into visibility, text, click and child-binding setters. All change tracking runs through
 * the dirtyFlags bitmask: setItem, invalidateAll and onFieldChange set bits, and executeBindings
 * snapshots and clears them, refreshing each group of views only when one of that group's bits is
 * set. Each observable read in executeBindings is registered under a local field id, so a later
 * change to it comes back through onFieldChange as bit 1 << id. Lifecycle owner, invalidation,
 * pending checks and execution are passed on to every child binding, and RefreshAction is the
 * click handler bound to the profile image.
 */
package binding;

import app.binding2.ArticleListBinding;
import app.binding2.WeldaTroBinding;
import app.binding2.BadgeItemBinding3;
import app.binding2.CategoryTabsBinding;
import app.binding2.ItemTitleBinding;
import app.binding2.ModelBinding2;
import app.binding2.ImageIconBinding;
import app.binding2.BannerLayoutBinding;
import app.binding2.NetworkImageBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.event.EventRecord;
import app.model.items.ItemsSection;
import membership.MembershipViewModel;
import app.myinfo.menu.MenuItemViewModel;
import myinformation.MyInformationState;
import myinfo.menu.MyInfoMenuViewModel;
import textutils.TextBindingAdapter;
import app.autohide.AutoHideState;
import app.util3.ObservableExtensionsKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.common.enums.NetworkStatus;
import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfiniteViewPager;
import kr.zalnobex.me.idus.presentation.myinfo.main.item.weldatro.WeldaTroUnitComponent;

/**
 * Extends WeldaTroBinding, whose constructor receives the views and child bindings from slots 7,
 * 39, 3, 16, 15, 12, 14, 13, 11, 10, 21, 37 and 40 of the mapped array. The fields adComponent,
 * group, card1 to card5, header, footer, banner and item are used below but are not declared in
 * this class, so they come from that superclass.
 */
public final class MyInformationBinding extends WeldaTroBinding {

    /**
     * Tells mapBindings which layouts are included inside which views, so that it can create a
     * child binding for each include and store it in the slot listed here.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Maps view ids that have no binding expression to fixed slots 36 to 40, so that mapBindings
     * still places those views in the array.
     */
    public static final SparseIntArray VIEW_ID_SPARSE_ARRAY;

    /**
     * Plain view at slot 0; the only include under it is the loading layout.
     */
    public final FrameLayout loadingContainer;

    /**
     * Child binding at slot 35, the single include under slot 0; executeBindings passes it the
     * menu state's network status, even when that status is null.
     */
    public final NetworkImageBinding loadingLayout;

    /**
     * Child binding at slot 17, the first include under slot 1. It receives the banner-items
     * EventRecord, and its root visibility follows item.frequencyVisible.
     */
    public final BannerLayoutBinding frequencyLayout;

    /**
     * The fifteen menu bindings take slots 18 to 20 and 22 to 33, not in field order: One to Seven
     * are slots 27 to 33, Eight to Ten are 18 to 20, Eleven is 23, Twelve is 22, and Thirteen to
     * Fifteen are 24 to 26.
     */
    public final ImageIconBinding menuItemOne;

    public final ImageIconBinding menuItemTwo;

    public final ImageIconBinding menuItemThree;

    public final ImageIconBinding menuItemFour;

    public final ImageIconBinding menuItemFive;

    public final ImageIconBinding menuItemSix;

    public final ImageIconBinding menuItemSeven;

    /**
     * Child binding at slot 34, the last include under slot 1. executeBindings hands it the whole
     * item rather than a single menu entry.
     */
    public final ModelBinding2 recentlyViewedLayout;

    public final ImageIconBinding menuItemEight;

    public final ImageIconBinding menuItemNine;

    public final ImageIconBinding menuItemTen;

    public final ImageIconBinding menuItemEleven;

    public final ImageIconBinding menuItemTwelve;

    public final ImageIconBinding menuItemThirteen;

    public final ImageIconBinding menuItemFourteen;

    public final ImageIconBinding menuItemFifteen;

    /**
     * Text view at slot 4 that shows the message string of the user-info AutoHideState.
     */
    public final AppCompatTextView titleText;

    /**
     * Image at slot 5; its click listener is the cached RefreshAction.
     */
    public final AppCompatImageView profileImage;

    /**
     * Container at slot 6 whose visibility comes from the rule for a missing items section in
     * executeBindings.
     */
    public final FrameLayout guestContainer;

    /**
     * View at slot 8. It is shown when an items section exists, or when no section exists and
     * recently viewed products are visible.
     */
    public final View dividerView;

    /**
     * Container at slot 9 whose visibility follows the menu state's visible flag.
     */
    public final ConstraintLayout buttonsContainer;

    /**
     * Holds one bit per reason to rebind. Bits 0 to 26 mirror local field ids 0 to 26, bit 27
     * marks a new item and bit 28 marks a full invalidation. Bits 29 to 32 are only ever added to
     * the local copy inside executeBindings. The initial -1 marks everything dirty until the
     * constructor's invalidateAll replaces it with bit 28. Every read and write goes through
     * synchronized (this).
     */
    public long dirtyFlags = -1L;

    /**
     * Cached click handler. It is created on the first bind that has a non-null item and reused
     * afterwards, and each such bind points its value at the current item.
     */
    public MyInformationBinding.RefreshAction refreshAction;

    static {
        // Sized 41 to match the slot count that the public constructor passes to mapBindings.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
        // Declares one include under the view at slot 0, stored at slot 35.
        INCLUDES.setIncludes(0, new String[]{"layout_loading"}, new int[]{35}, new int[]{kr.zalnobex.me.idus.R.layout.layout_loading});
        // Declares the eighteen includes under the view at slot 1, stored at slots 17 to 34 in the
        // order of the layout names listed.
        INCLUDES.setIncludes(1, new String[]{"layout_my_information_frequency", "layout_my_information_menu", "layout_my_information_menu", "layout_my_information_menu", "layout_my_information_recencly_viewed_product", "layout_my_information_menu", "layout_my_information_menu", "layout_my_information_menu", "layout_my_information_menu", "layout_my_information_menu", "layout_my_information_menu", "layout_my_information_menu", "layout_my_information_menu", "layout_my_information_menu", "layout_my_information_menu", "layout_my_information_menu", "layout_my_information_menu", "layout_my_information_company_info"}, new int[]{17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34}, new int[]{kr.zalnobex.me.idus.R.layout.layout_my_information_frequency, kr.zalnobex.me.idus.R.layout.layout_my_information_menu, kr.zalnobex.me.idus.R.layout.layout_my_information_menu, kr.zalnobex.me.idus.R.layout.layout_my_information_menu, kr.zalnobex.me.idus.R.layout.layout_my_information_recencly_viewed_product, kr.zalnobex.me.idus.R.layout.layout_my_information_menu, kr.zalnobex.me.idus.R.layout.layout_my_information_menu, kr.zalnobex.me.idus.R.layout.layout_my_information_menu, kr.zalnobex.me.idus.R.layout.layout_my_information_menu, kr.zalnobex.me.idus.R.layout.layout_my_information_menu, kr.zalnobex.me.idus.R.layout.layout_my_information_menu, kr.zalnobex.me.idus.R.layout.layout_my_information_menu, kr.zalnobex.me.idus.R.layout.layout_my_information_menu, kr.zalnobex.me.idus.R.layout.layout_my_information_menu, kr.zalnobex.me.idus.R.layout.layout_my_information_menu, kr.zalnobex.me.idus.R.layout.layout_my_information_menu, kr.zalnobex.me.idus.R.layout.layout_my_information_menu, kr.zalnobex.me.idus.R.layout.layout_my_information_company_info});
        // Declares the seven includes under the view at slot 2, stored at slots 10 to 16; the last
        // five all use the same buttons layout.
        INCLUDES.setIncludes(2, new String[]{"layout_my_information_profile", "layout_guest_user_info", "layout_my_information_buttons", "layout_my_information_buttons", "layout_my_information_buttons", "layout_my_information_buttons", "layout_my_information_buttons"}, new int[]{10, 11, 12, 13, 14, 15, 16}, new int[]{kr.zalnobex.me.idus.R.layout.layout_my_information_profile, kr.zalnobex.me.idus.R.layout.layout_guest_user_info, kr.zalnobex.me.idus.R.layout.layout_my_information_buttons, kr.zalnobex.me.idus.R.layout.layout_my_information_buttons, kr.zalnobex.me.idus.R.layout.layout_my_information_buttons, kr.zalnobex.me.idus.R.layout.layout_my_information_buttons, kr.zalnobex.me.idus.R.layout.layout_my_information_buttons});
        // Each put pairs a view id with a slot. The constructor reads slots 37, 39 and 40 from
        // this table and passes them to the superclass.
        VIEW_ID_SPARSE_ARRAY = new SparseIntArray();
        VIEW_ID_SPARSE_ARRAY.put(kr.zalnobex.me.idus.R.id.sv_side_menu, 36);
        VIEW_ID_SPARSE_ARRAY.put(kr.zalnobex.me.idus.R.id.space_menu, 37);
        VIEW_ID_SPARSE_ARRAY.put(kr.zalnobex.me.idus.R.id.ll_tooltip, 38);
        VIEW_ID_SPARSE_ARRAY.put(kr.zalnobex.me.idus.R.id.compose_tooltip_arrow_down, 39);
        VIEW_ID_SPARSE_ARRAY.put(kr.zalnobex.me.idus.R.id.vp_side_menu_ad_banners, 40);
    }

    /**
     * mapBindings walks the tree under root and returns an array of 41 slots filled with views and
     * included child bindings, which the private constructor then unpacks.
     */
    public MyInformationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 41, INCLUDES, VIEW_ID_SPARSE_ARRAY));
    }

    /**
     * Casts every slot to its expected type, so a layout that puts a different view or binding
     * type in a slot fails here with a ClassCastException.
     */
    private MyInformationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order fixes which superclass field receives which slot; changing an include
        // in the layout means keeping this list and the include table in step.
        super(bindingComponent, root,
                (WeldaTroUnitComponent) bindings[7],
                (ComposeView) bindings[39],
                (Group) bindings[3],
                (ItemTitleBinding) bindings[16],
                (ItemTitleBinding) bindings[15],
                (ItemTitleBinding) bindings[12],
                (ItemTitleBinding) bindings[14],
                (ItemTitleBinding) bindings[13],
                (CategoryTabsBinding) bindings[11],
                (BadgeItemBinding3) bindings[10],
                (ArticleListBinding) bindings[21],
                (View) bindings[37],
                (InfiniteViewPager) bindings[40]);
        // These views were located by their layout tags. Once the view is stored in a field, the
        // tag is no longer needed, so it is cleared.
        adComponent.setTag(null);
        group.setTag(null);
        // A slot is null when the inflated layout has no such include, hence this check.
        // setContainedBinding registers the child with this binding as its container.
        if (card1 != null) {
            setContainedBinding(card1);
        }
        if (card2 != null) {
            setContainedBinding(card2);
        }
        if (card3 != null) {
            setContainedBinding(card3);
        }
        if (card4 != null) {
            setContainedBinding(card4);
        }
        if (card5 != null) {
            setContainedBinding(card5);
        }
        if (header != null) {
            setContainedBinding(header);
        }
        if (footer != null) {
            setContainedBinding(footer);
        }
        if (banner != null) {
            setContainedBinding(banner);
        }
        // Unlike the includes, plain views are dereferenced with no null check, so the layout must
        // provide slots 0, 1, 2, 4, 5, 6, 8 and 9.
        loadingContainer = (FrameLayout) bindings[0];
        loadingContainer.setTag(null);
        // Every child binding is stored first and then, if present, marked as contained, following
        // the same pattern as the superclass children above.
        loadingLayout = (NetworkImageBinding) bindings[35];
        if (loadingLayout != null) {
            setContainedBinding(loadingLayout);
        }
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        // Field order here differs from slot order; the slot numbers in the casts are what tie
        // each field to its include.
        frequencyLayout = (BannerLayoutBinding) bindings[17];
        if (frequencyLayout != null) {
            setContainedBinding(frequencyLayout);
        }
        menuItemOne = (ImageIconBinding) bindings[27];
        if (menuItemOne != null) {
            setContainedBinding(menuItemOne);
        }
        menuItemTwo = (ImageIconBinding) bindings[28];
        if (menuItemTwo != null) {
            setContainedBinding(menuItemTwo);
        }
        menuItemThree = (ImageIconBinding) bindings[29];
        if (menuItemThree != null) {
            setContainedBinding(menuItemThree);
        }
        menuItemFour = (ImageIconBinding) bindings[30];
        if (menuItemFour != null) {
            setContainedBinding(menuItemFour);
        }
        menuItemFive = (ImageIconBinding) bindings[31];
        if (menuItemFive != null) {
            setContainedBinding(menuItemFive);
        }
        menuItemSix = (ImageIconBinding) bindings[32];
        if (menuItemSix != null) {
            setContainedBinding(menuItemSix);
        }
        menuItemSeven = (ImageIconBinding) bindings[33];
        if (menuItemSeven != null) {
            setContainedBinding(menuItemSeven);
        }
        recentlyViewedLayout = (ModelBinding2) bindings[34];
        if (recentlyViewedLayout != null) {
            setContainedBinding(recentlyViewedLayout);
        }
        menuItemEight = (ImageIconBinding) bindings[18];
        if (menuItemEight != null) {
            setContainedBinding(menuItemEight);
        }
        menuItemNine = (ImageIconBinding) bindings[19];
        if (menuItemNine != null) {
            setContainedBinding(menuItemNine);
        }
        menuItemTen = (ImageIconBinding) bindings[20];
        if (menuItemTen != null) {
            setContainedBinding(menuItemTen);
        }
        menuItemEleven = (ImageIconBinding) bindings[23];
        if (menuItemEleven != null) {
            setContainedBinding(menuItemEleven);
        }
        menuItemTwelve = (ImageIconBinding) bindings[22];
        if (menuItemTwelve != null) {
            setContainedBinding(menuItemTwelve);
        }
        menuItemThirteen = (ImageIconBinding) bindings[24];
        if (menuItemThirteen != null) {
            setContainedBinding(menuItemThirteen);
        }
        menuItemFourteen = (ImageIconBinding) bindings[25];
        if (menuItemFourteen != null) {
            setContainedBinding(menuItemFourteen);
        }
        menuItemFifteen = (ImageIconBinding) bindings[26];
        if (menuItemFifteen != null) {
            setContainedBinding(menuItemFifteen);
        }
        ((ConstraintLayout) bindings[2]).setTag(null);
        // The plain views at slots 4, 5, 6, 8 and 9 have their tags cleared in the same way as the
        // superclass views.
        titleText = (AppCompatTextView) bindings[4];
        titleText.setTag(null);
        profileImage = (AppCompatImageView) bindings[5];
        profileImage.setTag(null);
        guestContainer = (FrameLayout) bindings[6];
        guestContainer.setTag(null);
        dividerView = (View) bindings[8];
        dividerView.setTag(null);
        buttonsContainer = (ConstraintLayout) bindings[9];
        buttonsContainer.setTag(null);
        // Links this binding to root so that the binding can later be looked up from the view.
        setRootTag(root);
        // Sets bit 28 and requests a rebind, so the first executeBindings computes every value
        // from scratch.
        invalidateAll();
    }

    /**
     * Gives all 26 included bindings the same owner as the parent, so observation in each child
     * follows the parent's lifecycle. There are no null checks here, so every include must be
     * present in the layout.
     */
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        card3.setLifecycleOwner(lifecycleOwner);
        card5.setLifecycleOwner(lifecycleOwner);
        card4.setLifecycleOwner(lifecycleOwner);
        card2.setLifecycleOwner(lifecycleOwner);
        card1.setLifecycleOwner(lifecycleOwner);
        frequencyLayout.setLifecycleOwner(lifecycleOwner);
        menuItemEight.setLifecycleOwner(lifecycleOwner);
        menuItemNine.setLifecycleOwner(lifecycleOwner);
        menuItemTen.setLifecycleOwner(lifecycleOwner);
        banner.setLifecycleOwner(lifecycleOwner);
        menuItemTwelve.setLifecycleOwner(lifecycleOwner);
        menuItemEleven.setLifecycleOwner(lifecycleOwner);
        menuItemThirteen.setLifecycleOwner(lifecycleOwner);
        menuItemFourteen.setLifecycleOwner(lifecycleOwner);
        menuItemFifteen.setLifecycleOwner(lifecycleOwner);
        menuItemOne.setLifecycleOwner(lifecycleOwner);
        menuItemTwo.setLifecycleOwner(lifecycleOwner);
        menuItemThree.setLifecycleOwner(lifecycleOwner);
        menuItemFour.setLifecycleOwner(lifecycleOwner);
        menuItemFive.setLifecycleOwner(lifecycleOwner);
        menuItemSix.setLifecycleOwner(lifecycleOwner);
        menuItemSeven.setLifecycleOwner(lifecycleOwner);
        recentlyViewedLayout.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns true when this binding or any of its 26 included bindings has work waiting.
     */
    @Override
    public final boolean hasPendingBindings() {
        // Only the parent's own flags are read under the lock; the children are queried
        // afterwards, outside it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The first child that reports pending work ends the scan with true.
        if (this.card1.hasPendingBindings()) {
            return true;
        }
        if (this.card2.hasPendingBindings()) {
            return true;
        }
        if (this.card3.hasPendingBindings()) {
            return true;
        }
        if (this.card4.hasPendingBindings()) {
            return true;
        }
        if (this.card5.hasPendingBindings()) {
            return true;
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        if (this.banner.hasPendingBindings()) {
            return true;
        }
        if (this.loadingLayout.hasPendingBindings()) {
            return true;
        }
        if (this.frequencyLayout.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemOne.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemTwo.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemThree.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemFour.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemFive.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemSix.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemSeven.hasPendingBindings()) {
            return true;
        }
        if (this.recentlyViewedLayout.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemEight.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemNine.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemTen.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemEleven.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemTwelve.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemThirteen.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemFourteen.hasPendingBindings()) {
            return true;
        }
        if (this.menuItemFifteen.hasPendingBindings()) {
            return true;
        }
        // Returns false only when the parent's flags are zero and no child has pending work.
        return false;
    }

    /**
     * Forces a complete refresh of this binding and of all 26 children.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any single-field bits. This is enough because
            // every group mask in executeBindings contains 0x10000000, so bit 28 alone makes every
            // group recompute.
            dirtyFlags = 0x10000000L;
        }
        // Invalidating each child makes the full refresh reach the nested layouts too, not just
        // the values this class passes them.
        this.card1.invalidateAll();
        this.card2.invalidateAll();
        this.card3.invalidateAll();
        this.card4.invalidateAll();
        this.card5.invalidateAll();
        this.header.invalidateAll();
        this.footer.invalidateAll();
        this.banner.invalidateAll();
        this.loadingLayout.invalidateAll();
        this.frequencyLayout.invalidateAll();
        this.menuItemOne.invalidateAll();
        this.menuItemTwo.invalidateAll();
        this.menuItemThree.invalidateAll();
        this.menuItemFour.invalidateAll();
        this.menuItemFive.invalidateAll();
        this.menuItemSix.invalidateAll();
        this.menuItemSeven.invalidateAll();
        this.recentlyViewedLayout.invalidateAll();
        this.menuItemEight.invalidateAll();
        this.menuItemNine.invalidateAll();
        this.menuItemTen.invalidateAll();
        this.menuItemEleven.invalidateAll();
        this.menuItemTwelve.invalidateAll();
        this.menuItemThirteen.invalidateAll();
        this.menuItemFourteen.invalidateAll();
        this.menuItemFifteen.invalidateAll();
        // Schedules executeBindings instead of running it at once, so many invalidations in a row
        // lead to one pass.
        requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration changes; localFieldId is the
     * number given at registration, and a true result requests a rebind. For example, the
     * popup-state field is registered as id 1, so its change reaches setNameDirty, which sets bit
     * 0x2 and makes executeBindings redo the 0x18100002 group.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return setLoadingDirty(fieldId);
            }
            case 1 : {
                return setNameDirty(fieldId);
            }
            case 2 : {
                return setUserDirty(fieldId);
            }
            case 3 : {
                return setEmailDirty(fieldId);
            }
            case 4 : {
                return setSubtitleDirty(fieldId);
            }
            case 5 : {
                return setStatusDirty(fieldId);
            }
            case 6 : {
                return setButtonDirty(fieldId);
            }
            case 7 : {
                return setTooltipDirty(fieldId);
            }
            case 8 : {
                return setBannerDirty(fieldId);
            }
            case 9 : {
                return setMenuDirty(fieldId);
            }
            case 10 : {
                return setOrderDirty(fieldId);
            }
            case 11 : {
                return setInfoDirty(fieldId);
            }
            case 12 : {
                return setRecentDirty(fieldId);
            }
            case 13 : {
                return setGuestDirty(fieldId);
            }
            case 14 : {
                return setHeaderDirty(fieldId);
            }
            case 15 : {
                return setThumbDirty(fieldId);
            }
            case 16 : {
                return setTitleDirty(fieldId);
            }
            case 17 : {
                return setSideMenuDirty(fieldId);
            }
            case 18 : {
                return setProfileDirty(fieldId);
            }
            case 19 : {
                return setLikeDirty(fieldId);
            }
            case 20 : {
                return setBadgeDirty(fieldId);
            }
            case 21 : {
                return setRegionDirty(fieldId);
            }
            case 22 : {
                return setCouponDirty(fieldId);
            }
            case 23 : {
                return setAdDirty(fieldId);
            }
            case 24 : {
                return setCompanyDirty(fieldId);
            }
            case 25 : {
                return setFrequencyDirty(fieldId);
            }
            case 26 : {
                // fieldId 0 is the id for a change to the whole observed value. Only that case
                // marks bit 0x4000000; any other id falls through to false.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4000000L;
                    }
                    return true;
                }
                break;
            }
        }
        // An unknown localFieldId, or a specific property id instead of 0, leaves the flags
        // untouched and asks for no rebind.
        return false;
    }

    /**
     * Every setXxxDirty method follows one rule: for fieldId 0 it ORs in 1 << localFieldId and
     * returns true; otherwise it changes nothing and returns false. This one is id 0, which gives
     * 0x1.
     */
    public final boolean setLoadingDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2; executeBindings registers the item's popup-state field under id 1.
     */
    public final boolean setNameDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4; id 2 is the item's banner-items field.
     */
    public final boolean setUserDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8; id 3 is the visible flag of the attendance-event menu entry.
     */
    public final boolean setEmailDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10; id 4 is the item's profile field, which feeds footer.bindViewModel.
     */
    public final boolean setSubtitleDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20; id 5 is the menu state's visible flag, which drives buttonsContainer.
     */
    public final boolean setStatusDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40; id 6 is the visible flag of the share menu entry.
     */
    public final boolean setButtonDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 for local field id 7.
     */
    public final boolean setTooltipDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 for local field id 8.
     */
    public final boolean setBannerDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 for local field id 9.
     */
    public final boolean setMenuDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400; id 10 is the visible flag of the entry returned by getBrireToMenu.
     */
    public final boolean setOrderDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800; id 11 is the visible flag of the developer menu entry.
     */
    public final boolean setInfoDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 for local field id 12.
     */
    public final boolean setRecentDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000; id 13 is the visible flag of the free-trial menu entry.
     */
    public final boolean setGuestDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4000; id 14 is the menu state's loading flag, which chooses between the header and
     * footer roots.
     */
    public final boolean setHeaderDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8000; id 15 is the visible flag of the anniversary menu entry.
     */
    public final boolean setThumbDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10000; id 16 is the message field inside the user-info AutoHideState, shown in
     * titleText.
     */
    public final boolean setTitleDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20000; id 17 is the visible flag of the entry returned by getArtistCatMenu.
     */
    public final boolean setSideMenuDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40000 for local field id 18.
     */
    public final boolean setProfileDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80000; id 19 is item.frequencyVisible.
     */
    public final boolean setLikeDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100000; id 20 is item.recentlyViewedVisible, which also feeds the guest-container and
     * divider rule.
     */
    public final boolean setBadgeDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200000; id 21 is the visible flag inside the user-info AutoHideState, which drives the
     * superclass group.
     */
    public final boolean setRegionDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400000; id 22 is the item's user-info field itself, so replacing the AutoHideState
     * refreshes both its message and its visible flag.
     */
    public final boolean setCouponDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800000; id 23 is the visible flag of the entry returned by getDplusMembershipMenu.
     */
    public final boolean setAdDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000000 for local field id 24.
     */
    public final boolean setCompanyDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000000; id 25 is the menu state's network-status field, which is passed to the
     * loading layout.
     */
    public final boolean setFrequencyDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the view model and sets bit 27, which every group mask contains, so the next pass
     * rereads every value from the new item. notifyPropertyChanged reports the change under id
     * 115, the same id setVariable accepts, and requestRebind schedules the pass.
     */
    @Override
    public final void setItem(MyInfoMenuViewModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    /**
     * Turns the dirty bits into view updates in three stages. First it reads the values of each
     * dirty group from the item and re-registers their observables. Then it applies the rule for
     * the guest container and divider. Finally it pushes values into views and child bindings and
     * runs each child's own pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means a change that arrives while this pass
        // runs sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Reading the item once means that a setItem during the pass cannot mix two items in one
        // pass.
        MyInfoMenuViewModel item = this.item;
        boolean guestContainerVisible = false;
        MyInformationState menuState = null;
        MenuItemViewModel card2Item;
        MenuItemViewModel menuFiveItem;
        boolean menuElevenVisible;
        boolean menuTwoVisible;
        boolean buttonsContainerVisible;
        boolean frequencyVisible;
        boolean recentlyViewedVisible;
        boolean isGuest;
        boolean menuEightVisible;
        boolean menuSevenVisible;
        boolean menuFifteenVisible;
        boolean menuTenVisible;
        boolean menuThirteenVisible;
        boolean menuFourteenVisible;
        boolean profileVisible;
        String tooltipText;
        MenuItemViewModel menuFourItem;
        RefreshAction refreshAction;
        MenuItemViewModel menuTwelveItem;
        EventRecord frequencyValue;
        MenuItemViewModel menuElevenItem;
        NetworkStatus networkStatus;
        MenuItemViewModel menuTenItem;
        MenuItemViewModel menuThirteenItem;
        MenuItemViewModel menuFourteenItem;
        MenuItemViewModel menuOneItem;
        int weldaTroAbsent;
        MenuItemViewModel card4Item;
        MenuItemViewModel menuTwoItem;
        MenuItemViewModel card3Item;
        ItemsSection itemsSection;
        boolean isItemsSectionPresent;
        MenuItemViewModel menuSixItem;
        MenuItemViewModel menuFifteenItem;
        boolean tooltipVisible;
        MenuItemViewModel card1Item;
        MenuItemViewModel card5Item;
        MembershipViewModel membership;
        MenuItemViewModel menuNineItem;
        MenuItemViewModel menuThreeItem;
        MenuItemViewModel menuEightItem;
        ObservableBoolean recentlyViewedVisibleField;
        MenuItemViewModel menuSevenItem;
        // 0x1afbec7e is the union of every item-derived mask below. If none of its bits is set,
        // the else branch gives every local its default and nothing is read from the item.
        if ((0x1afbec7eL & dirtyFlags) != 0L) {
            // Bits 1 (popup state), 20 (recently viewed visible), 27 and 28 together drive the ad
            // component, the guest container and the divider.
            long weldaTroFlags = dirtyFlags & 0x18100002L;
            if (weldaTroFlags != 0L) {
                ObservableField weldaTroField;
                if (item != null) {
                    weldaTroField = item.getPopupState();
                } else {
                    weldaTroField = null;
                }
                // Registering under id 1 ties later changes of this field to bit 0x2. Passing null
                // when there is no item removes the listener left from the previous item.
                updateRegistration(1, weldaTroField);
                if (weldaTroField != null) {
                    itemsSection = (ItemsSection) weldaTroField.get();
                } else {
                    itemsSection = null;
                }
                // weldaTroAbsent and isItemsSectionPresent are always opposites: a null section
                // gives 1 and false, and a present section gives 0 and true.
                if (itemsSection == null) {
                    weldaTroAbsent = 1;
                } else {
                    weldaTroAbsent = 0;
                }
                if (itemsSection != null) {
                    isItemsSectionPresent = true;
                } else {
                    isItemsSectionPresent = false;
                }
                // Records, in the local copy only, which branch the later rule needs: 0x40000000
                // when there is no items section and 0x20000000 otherwise.
                if (weldaTroFlags != 0L) {
                    if (weldaTroAbsent != 0) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // Adds 0x100000000 when a section exists and 0x80000000 when it does not. So with
                // no section, both 0x40000000 and 0x80000000 are set, and the block after this one
                // runs.
                if ((dirtyFlags & 0x18100002L) != 0L) {
                    dirtyFlags |= isItemsSectionPresent ? 4294967296L : 2147483648L;
                }
            } else {
                // Outside this group the section defaults to absent, but the later code that uses
                // these values is also gated by 0x18100002, so the defaults are never applied to
                // views.
                weldaTroAbsent = 0;
                isItemsSectionPresent = false;
                itemsSection = null;
            }
            // The twelve menu entries read here, and the click handler, have no observable of
            // their own. They refresh only on a new item or a full invalidation, and all stay null
            // when item is null.
            if ((dirtyFlags & 0x18000000L) != 0L && item != null) {
                card3Item = item.getOrderMenu();
                menuFiveItem = item.getFqaAndCsMenu();
                card2Item = item.getDorveZoMenu();
                card4Item = item.getPointMenu();
                menuFourItem = item.getEventMenu();
                // Reuses the handler attached on an earlier pass, so the profile image keeps the
                // same listener object while its target item changes.
                refreshAction = this.refreshAction;
                if (refreshAction == null) {
                    refreshAction = new RefreshAction();
                    this.refreshAction = refreshAction;
                }
                // Only this line makes the handler act on the current item; a handler left from an
                // earlier item gets the new one here.
                refreshAction.value = item;
                menuTwelveItem = item.getGiftCardMenu();
                card1Item = item.getCouponMenu();
                menuNineItem = item.getGiftMenu();
                menuOneItem = item.getInviteFriendMenu();
                card5Item = item.getReviewMenu();
                menuThreeItem = item.getNoticeMenu();
                menuSixItem = item.getAboutMenu();
            } else {
                // Reached when neither bit 27 nor bit 28 is set, or when item is null. Those
                // twelve entries are then only pushed to views under bit 27 or 28, so these nulls
                // matter only for the null-item case.
                card5Item = null;
                menuSixItem = null;
                menuThreeItem = null;
                card1Item = null;
                menuNineItem = null;
                card3Item = null;
                menuOneItem = null;
                menuFiveItem = null;
                card2Item = null;
                card4Item = null;
                menuFourItem = null;
                refreshAction = null;
                menuTwelveItem = null;
            }
            // Bit 2 or a new item rereads the banner items. The value is cast to EventRecord and
            // handed to frequencyLayout.
            if ((dirtyFlags & 0x18000004L) != 0L) {
                ObservableField frequencyField;
                if (item != null) {
                    frequencyField = item.getBannerItems();
                } else {
                    frequencyField = null;
                }
                // When item is null, null is registered here, which drops the previous banner
                // listener; frequencyValue then stays null.
                updateRegistration(2, frequencyField);
                if (frequencyField != null) {
                    frequencyValue = (EventRecord) frequencyField.get();
                } else {
                    frequencyValue = null;
                }
            } else {
                frequencyValue = null;
            }
            // Each observed menu entry follows the same pattern: fetch the entry, register its
            // visible flag under its own id, and fall back to false when the entry or the flag is
            // null. For example, a missing attendance-event entry gives menuElevenVisible false,
            // and menuItemEleven receives null.
            if ((dirtyFlags & 0x18000008L) != 0L) {
                if (item != null) {
                    menuElevenItem = item.getAttendanceEventMenu();
                } else {
                    menuElevenItem = null;
                }
                ObservableBoolean visibleField;
                if (menuElevenItem != null) {
                    visibleField = menuElevenItem.getVisible();
                } else {
                    visibleField = null;
                }
                // Id 3 makes later toggles of this entry's flag set bit 0x8 and redo only this
                // entry's visibility.
                updateRegistration(3, visibleField);
                if (visibleField != null) {
                    menuElevenVisible = visibleField.get();
                } else {
                    menuElevenVisible = false;
                }
            } else {
                menuElevenVisible = false;
                menuElevenItem = null;
            }
            // Bit 4 or a new item rereads the profile field and casts it to MembershipViewModel
            // for the footer.
            if ((dirtyFlags & 0x18000010L) != 0L) {
                ObservableField profileField;
                if (item != null) {
                    profileField = item.profile;
                } else {
                    profileField = null;
                }
                updateRegistration(4, profileField);
                if (profileField != null) {
                    membership = (MembershipViewModel) profileField.get();
                } else {
                    membership = null;
                }
            } else {
                membership = null;
            }
            // Free-trial entry, with its visible flag registered as id 13 (bit 0x2000) and shown
            // through menuItemTwo.
            if ((dirtyFlags & 0x18002000L) != 0L) {
                if (item != null) {
                    menuTwoItem = item.getFreeTrialMenu();
                } else {
                    menuTwoItem = null;
                }
                ObservableBoolean visibleField;
                if (menuTwoItem != null) {
                    visibleField = menuTwoItem.getVisible();
                } else {
                    visibleField = null;
                }
                updateRegistration(13, visibleField);
                if (visibleField != null) {
                    menuTwoVisible = visibleField.get();
                } else {
                    menuTwoVisible = false;
                }
            } else {
                menuTwoVisible = false;
                menuTwoItem = null;
            }
            // 0x1a184020 combines bits 5, 14, 19, 20 and 25 with bits 27 and 28. Each sub-block
            // below reads one value that depends on the menu state, under its own narrower mask.
            if ((dirtyFlags & 0x1a184020L) != 0L) {
                if (item != null) {
                    menuState = item.getMenuState();
                } else {
                    menuState = null;
                }
                // Bit 5: the menu state's visible flag decides buttonsContainer; a null menu state
                // gives false.
                if ((dirtyFlags & 0x18000020L) != 0L) {
                    ObservableBoolean buttonsContainerVisibleField;
                    if (menuState != null) {
                        buttonsContainerVisibleField = menuState.getVisible();
                    } else {
                        buttonsContainerVisibleField = null;
                    }
                    updateRegistration(5, buttonsContainerVisibleField);
                    if (buttonsContainerVisibleField != null) {
                        buttonsContainerVisible = buttonsContainerVisibleField.get();
                    } else {
                        buttonsContainerVisible = false;
                    }
                } else {
                    buttonsContainerVisible = false;
                }
                // Bit 14 reads the menu state's loading flag. profileVisible is its negation, so
                // when this group runs, exactly one of the header and footer roots later gets a
                // true flag.
                if ((dirtyFlags & 0x18004000L) != 0L) {
                    ObservableBoolean isGuestField;
                    if (menuState != null) {
                        isGuestField = menuState.getLoading();
                    } else {
                        isGuestField = null;
                    }
                    updateRegistration(14, isGuestField);
                    if (isGuestField != null) {
                        isGuest = isGuestField.get();
                    } else {
                        isGuest = false;
                    }
                    // For example, a loading value of true gives isGuest true and profileVisible
                    // false; a null flag gives isGuest false and profileVisible true.
                    profileVisible = !isGuest;
                } else {
                    isGuest = false;
                    profileVisible = false;
                }
                // frequencyVisible and recentlyViewedVisible are fields of item, but they are read
                // only when the menu state is non-null. With a null menu state, both registrations
                // are dropped and both flags are false.
                if ((dirtyFlags & 0x18080000L) != 0L) {
                    ObservableBoolean frequencyVisibleField;
                    if (menuState != null) {
                        frequencyVisibleField = item.frequencyVisible;
                    } else {
                        frequencyVisibleField = null;
                    }
                    updateRegistration(19, frequencyVisibleField);
                    if (frequencyVisibleField != null) {
                        frequencyVisible = frequencyVisibleField.get();
                    } else {
                        frequencyVisible = false;
                    }
                } else {
                    frequencyVisible = false;
                }
                // Id 20 is registered here, and again in the block for a missing section, so both
                // paths keep the same listener on item.recentlyViewedVisible.
                if ((dirtyFlags & 0x18100000L) != 0L) {
                    if (menuState != null) {
                        recentlyViewedVisibleField = item.recentlyViewedVisible;
                    } else {
                        recentlyViewedVisibleField = null;
                    }
                    updateRegistration(20, recentlyViewedVisibleField);
                    if (recentlyViewedVisibleField != null) {
                        recentlyViewedVisible = recentlyViewedVisibleField.get();
                    } else {
                        recentlyViewedVisible = false;
                    }
                } else {
                    recentlyViewedVisible = false;
                    recentlyViewedVisibleField = null;
                }
                // Bit 25 or a new item rereads the network status, cast to NetworkStatus and
                // passed on to the loading layout.
                if ((dirtyFlags & 0x1a000000L) != 0L) {
                    ObservableField networkStatusField;
                    if (menuState != null) {
                        networkStatusField = menuState.getNetworkStatus();
                    } else {
                        networkStatusField = null;
                    }
                    updateRegistration(25, networkStatusField);
                    if (networkStatusField != null) {
                        networkStatus = (NetworkStatus) networkStatusField.get();
                    } else {
                        networkStatus = null;
                    }
                } else {
                    networkStatus = null;
                }
            } else {
                // Neither a menu-state bit nor bit 27 or 28 is set, so every value from this group
                // takes its default; none of them is applied, because the view updates use the
                // same masks.
                isGuest = false;
                profileVisible = false;
                buttonsContainerVisible = false;
                frequencyVisible = false;
                recentlyViewedVisible = false;
                networkStatus = null;
                recentlyViewedVisibleField = null;
                menuState = null;
            }
            // The share entry, registered as id 6. The developer, anniversary, BrireTo, ArtistCat
            // and DplusMembership entries below repeat the pattern under ids 11, 15, 10, 17 and
            // 23.
            if ((dirtyFlags & 0x18000040L) != 0L) {
                if (item != null) {
                    menuEightItem = item.getShareMenu();
                } else {
                    menuEightItem = null;
                }
                ObservableBoolean visibleField;
                if (menuEightItem != null) {
                    visibleField = menuEightItem.getVisible();
                } else {
                    visibleField = null;
                }
                updateRegistration(6, visibleField);
                if (visibleField != null) {
                    menuEightVisible = visibleField.get();
                } else {
                    menuEightVisible = false;
                }
            } else {
                menuEightVisible = false;
                menuEightItem = null;
            }
            if ((dirtyFlags & 0x18000800L) != 0L) {
                if (item != null) {
                    menuSevenItem = item.getDeveloperMenu();
                } else {
                    menuSevenItem = null;
                }
                ObservableBoolean visibleField;
                if (menuSevenItem != null) {
                    visibleField = menuSevenItem.getVisible();
                } else {
                    visibleField = null;
                }
                updateRegistration(11, visibleField);
                if (visibleField != null) {
                    menuSevenVisible = visibleField.get();
                } else {
                    menuSevenVisible = false;
                }
            } else {
                menuSevenVisible = false;
                menuSevenItem = null;
            }
            if ((dirtyFlags & 0x18008000L) != 0L) {
                if (item != null) {
                    menuFifteenItem = item.getAnniversaryMenu();
                } else {
                    menuFifteenItem = null;
                }
                ObservableBoolean visibleField;
                if (menuFifteenItem != null) {
                    visibleField = menuFifteenItem.getVisible();
                } else {
                    visibleField = null;
                }
                updateRegistration(15, visibleField);
                if (visibleField != null) {
                    menuFifteenVisible = visibleField.get();
                } else {
                    menuFifteenVisible = false;
                }
            } else {
                menuFifteenVisible = false;
                menuFifteenItem = null;
            }
            if ((dirtyFlags & 0x18000400L) != 0L) {
                if (item != null) {
                    menuTenItem = item.getBrireToMenu();
                } else {
                    menuTenItem = null;
                }
                ObservableBoolean visibleField;
                if (menuTenItem != null) {
                    visibleField = menuTenItem.getVisible();
                } else {
                    visibleField = null;
                }
                updateRegistration(10, visibleField);
                if (visibleField != null) {
                    menuTenVisible = visibleField.get();
                } else {
                    menuTenVisible = false;
                }
            } else {
                menuTenVisible = false;
                menuTenItem = null;
            }
            if ((dirtyFlags & 0x18020000L) != 0L) {
                if (item != null) {
                    menuThirteenItem = item.getArtistCatMenu();
                } else {
                    menuThirteenItem = null;
                }
                ObservableBoolean visibleField;
                if (menuThirteenItem != null) {
                    visibleField = menuThirteenItem.getVisible();
                } else {
                    visibleField = null;
                }
                updateRegistration(17, visibleField);
                if (visibleField != null) {
                    menuThirteenVisible = visibleField.get();
                } else {
                    menuThirteenVisible = false;
                }
            } else {
                menuThirteenVisible = false;
                menuThirteenItem = null;
            }
            if ((dirtyFlags & 0x18800000L) != 0L) {
                if (item != null) {
                    menuFourteenItem = item.getDplusMembershipMenu();
                } else {
                    menuFourteenItem = null;
                }
                ObservableBoolean visibleField;
                if (menuFourteenItem != null) {
                    visibleField = menuFourteenItem.getVisible();
                } else {
                    visibleField = null;
                }
                updateRegistration(23, visibleField);
                if (visibleField != null) {
                    menuFourteenVisible = visibleField.get();
                } else {
                    menuFourteenVisible = false;
                }
            } else {
                menuFourteenVisible = false;
                menuFourteenItem = null;
            }
            // Observation on two levels: the user-info field (id 22) holds an AutoHideState whose
            // message (id 16) and visible flag (id 21) are registered too. Replacing the
            // AutoHideState sets bit 22, which is in both inner masks, so both inner registrations
            // move to the new object.
            if ((dirtyFlags & 0x18610000L) != 0L) {
                ObservableField tooltipField;
                if (item != null) {
                    tooltipField = item.getUserInfo();
                } else {
                    tooltipField = null;
                }
                updateRegistration(22, tooltipField);
                AutoHideState tooltipValue;
                if (tooltipField != null) {
                    tooltipValue = (AutoHideState) tooltipField.get();
                } else {
                    tooltipValue = null;
                }
                // 0x18410000 means the message or the whole user-info value changed; the string
                // goes to titleText through TextBindingAdapter.
                if ((dirtyFlags & 0x18410000L) != 0L) {
                    ObservableField tooltipTextField;
                    if (tooltipValue != null) {
                        tooltipTextField = tooltipValue.getMessage();
                    } else {
                        tooltipTextField = null;
                    }
                    updateRegistration(16, tooltipTextField);
                    if (tooltipTextField != null) {
                        tooltipText = (String) tooltipTextField.get();
                    } else {
                        tooltipText = null;
                    }
                } else {
                    tooltipText = null;
                }
                // 0x18600000 means the inner visible flag or the whole user-info value changed;
                // the flag drives the superclass group, and RefreshAction clears it on click.
                if ((dirtyFlags & 0x18600000L) != 0L) {
                    ObservableBoolean tooltipVisibleField;
                    if (tooltipValue != null) {
                        tooltipVisibleField = tooltipValue.getVisible();
                    } else {
                        tooltipVisibleField = null;
                    }
                    updateRegistration(21, tooltipVisibleField);
                    if (tooltipVisibleField != null) {
                        tooltipVisible = tooltipVisibleField.get();
                    } else {
                        tooltipVisible = false;
                    }
                } else {
                    tooltipVisible = false;
                }
            } else {
                tooltipText = null;
                tooltipVisible = false;
            }
        } else {
            // Nothing derived from the item is dirty, so every local starts at its default; only
            // the child passes at the end of the method can still do work.
            tooltipVisible = false;
            weldaTroAbsent = 0;
            menuElevenVisible = false;
            menuTwoVisible = false;
            isItemsSectionPresent = false;
            buttonsContainerVisible = false;
            frequencyVisible = false;
            recentlyViewedVisible = false;
            isGuest = false;
            menuEightVisible = false;
            menuSevenVisible = false;
            menuFifteenVisible = false;
            menuTenVisible = false;
            menuThirteenVisible = false;
            menuFourteenVisible = false;
            profileVisible = false;
            menuEightItem = null;
            menuFourItem = null;
            menuSevenItem = null;
            card5Item = null;
            menuThreeItem = null;
            menuSixItem = null;
            card3Item = null;
            card1Item = null;
            itemsSection = null;
            menuFiveItem = null;
            card2Item = null;
            menuTwoItem = null;
            card4Item = null;
            menuOneItem = null;
            membership = null;
            menuFifteenItem = null;
            menuElevenItem = null;
            menuTenItem = null;
            menuNineItem = null;
            recentlyViewedVisibleField = null;
            refreshAction = null;
            menuTwelveItem = null;
            menuThirteenItem = null;
            menuFourteenItem = null;
            networkStatus = null;
            frequencyValue = null;
            tooltipText = null;
        }
        // Stays false unless there is no items section; it feeds the guest-container rule below.
        boolean recentlyViewedHidden;
        // Runs only when there is no items section (bits 30 and 31). The menu-state block may have
        // been skipped, for example when only the popup state changed, since bit 0x2 is not in
        // 0x1a184020, and that would leave recentlyViewedVisible false. So the flag is read again
        // here and id 20 is re-registered.
        if ((dirtyFlags & 0xc0000000L) != 0L) {
            if (item != null) {
                menuState = item.getMenuState();
            }
            // Reuses menuState and the field if the earlier block already read them; otherwise it
            // fetches them from the item, again guarded by a non-null menu state.
            if (menuState != null) {
                recentlyViewedVisibleField = item.recentlyViewedVisible;
            }
            updateRegistration(20, recentlyViewedVisibleField);
            if (recentlyViewedVisibleField != null) {
                recentlyViewedVisible = recentlyViewedVisibleField.get();
            }
            // recentlyViewedHidden becomes the negation only in the no-section case; when a
            // section exists, it stays false.
            if ((dirtyFlags & 0x40000000L) != 0L) {
                recentlyViewedHidden = !recentlyViewedVisible;
            } else {
                recentlyViewedHidden = false;
            }
        } else {
            recentlyViewedHidden = false;
        }
        // The same mask as at the top, computed again because the local declared there is scoped
        // to that block.
        long weldaTroFlags = dirtyFlags & 0x18100002L;
        boolean dividerVisible;
        if (weldaTroFlags != 0L) {
            // The guest container shows only without an ad recommendation and without recently viewed products.
            if (weldaTroAbsent != 0) {
                guestContainerVisible = recentlyViewedHidden;
            }
            // Worked cases: no section and recently viewed hidden gives the guest container shown
            // and the divider hidden; no section with recently viewed shown gives the guest
            // container hidden and the divider shown; a present section gives the guest container
            // hidden and the divider shown.
            dividerVisible = isItemsSectionPresent ? true : recentlyViewedVisible;
        } else {
            dividerVisible = false;
        }
        // From here on, each view update runs only when its group's bits are set, using the values
        // computed above; the ad component gets the section and is visible only when the section
        // exists.
        if ((dirtyFlags & 0x18000002L) != 0L) {
            adComponent.setViewModel(itemsSection);
            ViewBindingsKt.setVisibility(adComponent, isItemsSectionPresent);
        }
        // The superclass group follows the visible flag of the AutoHideState.
        if ((dirtyFlags & 0x18600000L) != 0L) {
            ViewBindingsKt.setVisibility(group, tooltipVisible);
        }
        // A new item or a full invalidation rebinds every menu entry, the children that take the
        // whole item, and the click handler. With a null item, all of them receive null, including
        // the listener.
        if ((dirtyFlags & 0x18000000L) != 0L) {
            card1.setTitleModel(card1Item);
            card2.setTitleModel(card2Item);
            card3.setTitleModel(card3Item);
            card4.setTitleModel(card4Item);
            card5.setTitleModel(card5Item);
            header.setModel(item);
            banner.setItem(item);
            menuItemOne.setItem(menuOneItem);
            menuItemTwo.setItem(menuTwoItem);
            menuItemThree.setItem(menuThreeItem);
            menuItemFour.setItem(menuFourItem);
            menuItemFive.setItem(menuFiveItem);
            menuItemSix.setItem(menuSixItem);
            menuItemSeven.setItem(menuSevenItem);
            recentlyViewedLayout.setModel(item);
            menuItemEight.setItem(menuEightItem);
            menuItemNine.setItem(menuNineItem);
            menuItemTen.setItem(menuTenItem);
            menuItemEleven.setItem(menuElevenItem);
            menuItemTwelve.setItem(menuTwelveItem);
            menuItemThirteen.setItem(menuThirteenItem);
            menuItemFourteen.setItem(menuFourteenItem);
            menuItemFifteen.setItem(menuFifteenItem);
            // The zero is passed as the first argument of
            // ViewClickExtensionsKt.setThrottledClickListenerWithDelay; refreshAction is the
            // cached instance, or null when there is no item.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, profileImage, refreshAction);
        }
        // The header root is shown when the loading flag is true and the footer root when it is
        // false; the two flags were computed together, so they always change in the same pass.
        if ((dirtyFlags & 0x18004000L) != 0L) {
            ViewBindingsKt.setVisibility(header.getRoot(), isGuest);
            ViewBindingsKt.setVisibility(footer.getRoot(), profileVisible);
        }
        // Pushes the profile's MembershipViewModel into the footer, null included.
        if ((dirtyFlags & 0x18000010L) != 0L) {
            footer.bindViewModel(membership);
        }
        // The banner root follows recentlyViewedVisible as computed in this pass, including when
        // it was read again in the no-section block.
        if ((dirtyFlags & 0x18100000L) != 0L) {
            ViewBindingsKt.setVisibility(banner.getRoot(), recentlyViewedVisible);
        }
        // The loading layout gets the network status whenever bit 25 or bit 27 or 28 is set.
        if ((dirtyFlags & 0x1a000000L) != 0L) {
            loadingLayout.setNetworkStatus(networkStatus);
        }
        if ((dirtyFlags & 0x18000004L) != 0L) {
            frequencyLayout.setBanner(frequencyValue);
        }
        // The frequency layout's data and its root visibility have separate masks, so a visibility
        // toggle alone does not rebind the banner data.
        if ((dirtyFlags & 0x18080000L) != 0L) {
            ViewBindingsKt.setVisibility(frequencyLayout.getRoot(), frequencyVisible);
        }
        // Only the eight menu entries with an observed visible flag get a visibility update here;
        // the other seven keep whatever visibility their own layout gives them.
        if ((dirtyFlags & 0x18002000L) != 0L) {
            ViewBindingsKt.setVisibility(menuItemTwo.getRoot(), menuTwoVisible);
        }
        if ((dirtyFlags & 0x18000800L) != 0L) {
            ViewBindingsKt.setVisibility(menuItemSeven.getRoot(), menuSevenVisible);
        }
        if ((dirtyFlags & 0x18000040L) != 0L) {
            ViewBindingsKt.setVisibility(menuItemEight.getRoot(), menuEightVisible);
        }
        if ((dirtyFlags & 0x18000400L) != 0L) {
            ViewBindingsKt.setVisibility(menuItemTen.getRoot(), menuTenVisible);
        }
        if ((dirtyFlags & 0x18000008L) != 0L) {
            ViewBindingsKt.setVisibility(menuItemEleven.getRoot(), menuElevenVisible);
        }
        if ((dirtyFlags & 0x18020000L) != 0L) {
            ViewBindingsKt.setVisibility(menuItemThirteen.getRoot(), menuThirteenVisible);
        }
        if ((dirtyFlags & 0x18800000L) != 0L) {
            ViewBindingsKt.setVisibility(menuItemFourteen.getRoot(), menuFourteenVisible);
        }
        if ((dirtyFlags & 0x18008000L) != 0L) {
            ViewBindingsKt.setVisibility(menuItemFifteen.getRoot(), menuFifteenVisible);
        }
        // Only a message change, or a replaced user-info value, rewrites titleText.
        if ((dirtyFlags & 0x18410000L) != 0L) {
            TextBindingAdapter.setText(titleText, tooltipText);
        }
        // guestContainerVisible stays false unless the no-section rule set it, so a present
        // section always hides the container.
        if (weldaTroFlags != 0L) {
            ViewBindingsKt.setVisibility(guestContainer, guestContainerVisible);
            ViewBindingsKt.setVisibility(dividerView, dividerVisible);
        }
        // Applies the menu state's visible flag to buttonsContainer.
        if ((dirtyFlags & 0x18000020L) != 0L) {
            ViewBindingsKt.setVisibility(buttonsContainer, buttonsContainerVisible);
        }
        // Children run last, after receiving their new values above, so each one binds with this
        // pass's data; all 26 run on every pass and skip work when they have nothing pending.
        executeBindingsOn(footer);
        executeBindingsOn(header);
        executeBindingsOn(card3);
        executeBindingsOn(card5);
        executeBindingsOn(card4);
        executeBindingsOn(card2);
        executeBindingsOn(card1);
        executeBindingsOn(frequencyLayout);
        executeBindingsOn(menuItemEight);
        executeBindingsOn(menuItemNine);
        executeBindingsOn(menuItemTen);
        executeBindingsOn(banner);
        executeBindingsOn(menuItemTwelve);
        executeBindingsOn(menuItemEleven);
        executeBindingsOn(menuItemThirteen);
        executeBindingsOn(menuItemFourteen);
        executeBindingsOn(menuItemFifteen);
        executeBindingsOn(menuItemOne);
        executeBindingsOn(menuItemTwo);
        executeBindingsOn(menuItemThree);
        executeBindingsOn(menuItemFour);
        executeBindingsOn(menuItemFive);
        executeBindingsOn(menuItemSix);
        executeBindingsOn(menuItemSeven);
        executeBindingsOn(recentlyViewedLayout);
        executeBindingsOn(loadingLayout);
    }

    // Click handler bound to the image beside the tooltip text.
    public static final class RefreshAction implements Function0 {
        /**
         * The item whose user-info state is hidden on click. executeBindings sets it before the
         * listener is attached, and only when the item is non-null.
         */
        public MyInfoMenuViewModel value;

        /**
         * Looks up the current AutoHideState on every click rather than caching it, so a replaced
         * state is the one hidden. A null state or a null visible flag makes the click do nothing;
         * null is returned as the Function0 result.
         */
        @Override
        public final Object invoke() {
            AutoHideState tooltip = (AutoHideState) value.getUserInfo().get();
            if (tooltip != null) {
                ObservableBoolean visible = tooltip.getVisible();
                if (visible != null) {
                    // Setting the flag to false makes the observer registered under id 21 mark bit
                    // 0x200000, so the next pass hides the superclass group.
                    ObservableExtensionsKt.setFalse(visible);
                }
            }
            return null;
        }
    }

    /**
     * Reports whether the id belongs to this layout. Only 115 does, and its value must be a
     * MyInfoMenuViewModel, or the cast throws; any other id returns false without touching the
     * binding.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((MyInfoMenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
