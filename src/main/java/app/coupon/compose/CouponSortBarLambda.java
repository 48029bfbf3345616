/*
 * Holds two composable bodies in one Function2 selected by mode. Mode 0 forwards a coupon
 * filter-sort state and four callbacks to CouponFilterSortBar. Mode 1 lays out a badge by hand:
 * with an icon lambda it emits a padded, vertically centered row holding an icon-sized box for the
 * lambda, a spacer and the text. Without one it emits a padded centered box holding only the text.
 * Every layout node goes through the same sequence of applier check, node start, property updates
 * and a matching endNode, and the two layouts sit in separate replace groups.
 */
package app.coupon.compose;

import alignment.Alignments;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import app.promo.BadgeColorConfig;
import app.promo.BadgeSizeConfig;

import kotlin.jvm.functions.Function1;

import composenode.NodeUpdater;

import composeruntime.LocalsMap;
import composeruntime.PersistentLocalsMap;
import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import coupon.CouponFilterSortState;

import foundationlayout.BoxPolicies;
import foundationlayout.Paddings;
import foundationlayout.Sizes;
import foundationlayout.Spacers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kr.zalnobex.me.idus.presentation.coupon.my.view.compose.CouponFilterSortBarKt;

import material.TextComposables;

import measure.MeasurePolicy;

import app.compose.util.TextStyle;

import unnamed.ComposeNodeHelpers;

public final class CouponSortBarLambda implements Function2 {
    public final int mode;
    public final Object content;
    public final Object filter;
    public final Object sortOption;
    public final Object onClick;
    public final Object onSort;

    /**
     * Builds mode 0 for the filter-sort bar: state in content, the two Function1 callbacks in
     * filter and sortOption, and the two Function0 callbacks in onClick and onSort.
     */
    public CouponSortBarLambda(CouponFilterSortState couponFilterSortState, Function1 callback, Function1 callback2, Function0 function0, Function0 function02, int i4) {
        this.mode = 0;
        this.content = couponFilterSortState;
        this.filter = callback;
        this.sortOption = callback2;
        this.onClick = function0;
        this.onSort = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                {
                    CouponFilterSortState state = (CouponFilterSortState) this.content;
                    Function1 onSort = (Function1) this.filter;
                    Function1 callback = (Function1) this.sortOption;
                    Function0 function0 = (Function0) this.onClick;
                    Function0 function02 = (Function0) this.onSort;
                    Composer c = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The changed value here is always derived from 1, independent of the incoming
                    // mask.
                    CouponFilterSortBarKt.CouponFilterSortBar(state, onSort, callback, function0, function02, c, ChangedFlags.update(1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function2 function2 = (Function2) this.content;
                    BadgeSizeConfig sizeConfig = (BadgeSizeConfig) this.filter;
                    // Read before the skip check, so the padding is fetched even when the body is
                    // skipped.
                    float horizontalPadding = sizeConfig.getHorizontalPadding();
                    BadgeColorConfig colorConfig = (BadgeColorConfig) this.sortOption;
                    String str = (String) this.onClick;
                    TextStyle textStyle = (TextStyle) this.onSort;
                    Composer c2 = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // Same skip rule as the other composable bodies: when the low two bits of the
                    // mask are 2 and the composer can skip, the whole badge is left as previously
                    // composed.
                    if (c2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        Modifier.Companion companion = Modifier.Companion;
                        if (function2 != null) {
                            // Distinct group keys for the icon and text-only layouts make the
                            // composer treat a switch between them as a replaced group instead of
                            // trying to reuse the other layout's nodes.
                            c2.startReplaceGroup(1911121497);
                            // Horizontal padding comes from the size config; vertical padding is
                            // zero.
                            Modifier padded = Paddings.symmetricPadding(companion, horizontalPadding, 0.0F, 2);
                            androidx.compose.foundation.layout.j rowPolicy = androidx.compose.foundation.layout.i_2.a(androidx.compose.foundation.layout.a_2.a,
                                    Alignments.Defaults.CenterVertically, c2, 48);
                            // For example, keyHash 0x0000000100000002 XORed with its upper half
                            // gives 0x0000000100000003, and the cast keeps 3.
                            long keyHash = c2.getCompositeKeyHashCode();
                            // fold the 64-bit key hash into an int
                            int hash = (int) (keyHash ^ keyHash >>> 32);
                            PersistentLocalsMap locals = c2.getCurrentCompositionLocalMap();
                            // The padded modifier is materialized against this composer before it
                            // is stored on the node.
                            Modifier materialized = ComposedModifierKt.materializeModifier(c2, padded);
                            ComposeUiNode.Companion.getClass();
                            Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                            // A node cannot be emitted without an applier; the throw stops control
                            // from reaching startReusableNode if invalidApplier returns.
                            if (c2.getApplier() == null) {
                                NodeUpdater.invalidApplier();
                                throw null;
                            }
                            c2.startReusableNode();
                            // When the composer is inserting new content, a fresh node is created
                            // from the factory; during recomposition the existing node in this
                            // slot is reused instead.
                            if (c2.getInserting()) {
                                c2.createNode(factory);
                            } else {
                                c2.useNode();
                            }
                            // Measure policy, resolved locals, key hash, reconciliation and
                            // modifier are applied in this order to the node just started, and the
                            // same setter functions are reused for the nested box.
                            Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                            NodeUpdater.set(c2, rowPolicy, setMeasurePolicy);
                            Function2<ComposeUiNode, LocalsMap, Unit> setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                            NodeUpdater.set(c2, locals, setLocals);
                            Integer hashValue = hash;
                            Function2<ComposeUiNode, Integer, Unit> setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                            NodeUpdater.setCompositeKeyHash(c2, hashValue, setKeyHash);
                            Function1<ComposeUiNode, Unit> onReuse = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                            NodeUpdater.reconcile(c2, onReuse);
                            Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
                            NodeUpdater.set(c2, materialized, setModifier);
                            // The inner box is sized to the icon size, aligns its content
                            // top-start and reuses the row's node factory.
                            Modifier iconModifier = Sizes.size(companion, sizeConfig.getIconSize());
                            MeasurePolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.Defaults.TopStart, false);
                            long boxKeyHash = c2.getCompositeKeyHashCode();
                            int boxHash = (int) (boxKeyHash ^ boxKeyHash >>> 32);
                            PersistentLocalsMap boxLocals = c2.getCurrentCompositionLocalMap();
                            Modifier boxModifier = ComposedModifierKt.materializeModifier(c2, iconModifier);
                            if (c2.getApplier() == null) {
                                NodeUpdater.invalidApplier();
                                throw null;
                            }
                            c2.startReusableNode();
                            if (c2.getInserting()) {
                                c2.createNode(factory);
                            } else {
                                c2.useNode();
                            }
                            NodeUpdater.set(c2, boxPolicy, setMeasurePolicy);
                            NodeUpdater.set(c2, boxLocals, setLocals);
                            // Performs in one call the key-hash update and reconcile that the row
                            // did in two steps.
                            ComposeNodeHelpers.setKeyHashAndReconcile(boxHash, c2, setKeyHash, c2, onReuse);
                            NodeUpdater.set(c2, boxModifier, setModifier);
                            // The icon lambda is composed inside the box with changed value 0; the
                            // following endNode then closes the box, so the spacer and text become
                            // siblings inside the row.
                            function2.invoke(c2, 0);
                            c2.endNode();
                            // The spacer width is the size config's iconSpacing, separating icon
                            // and text.
                            Spacers.spacer(Sizes.width(companion, sizeConfig.iconSpacing), c2);
                            TextComposables.text(str, null, colorConfig.getTextColor(), 0L, null, 0L, null, null, 0L, 0, false, 1, 0, textStyle, c2, 0, 24576, 114682);
                            // Closes the row node opened earlier, matching its startReusableNode.
                            c2.endNode();
                            c2.endReplaceGroup();
                        } else {
                            // Text-only layout: a single centered box with the same horizontal
                            // padding, fetching the node setters directly instead of caching them.
                            c2.startReplaceGroup(1911747480);
                            Modifier padded = Paddings.symmetricPadding(companion, horizontalPadding, 0.0F, 2);
                            MeasurePolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.Defaults.Center, false);
                            long keyHash = c2.getCompositeKeyHashCode();
                            int hash = (int) (keyHash ^ keyHash >>> 32);
                            PersistentLocalsMap locals = c2.getCurrentCompositionLocalMap();
                            Modifier materialized = ComposedModifierKt.materializeModifier(c2, padded);
                            ComposeUiNode.Companion.getClass();
                            Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
                            if (c2.getApplier() == null) {
                                NodeUpdater.invalidApplier();
                                throw null;
                            }
                            c2.startReusableNode();
                            if (c2.getInserting()) {
                                c2.createNode(factory);
                            } else {
                                c2.useNode();
                            }
                            NodeUpdater.set(c2, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                            NodeUpdater.set(c2, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                            NodeUpdater.setCompositeKeyHash(c2, hash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                            NodeUpdater.reconcile(c2, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                            NodeUpdater.set(c2, materialized, ComposeUiNode.Companion.getSetModifier());
                            // Same text call as in the icon layout, so the text arguments do not
                            // depend on whether an icon is present.
                            TextComposables.text(str, null, colorConfig.getTextColor(), 0L, null, 0L, null, null, 0L, 0, false, 1, 0, textStyle, c2, 0, 24576, 114682);
                            c2.endNode();
                            c2.endReplaceGroup();
                        }
                    } else {
                        // Skipping leaves the previously emitted nodes in place.
                        c2.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds mode 1: optional icon lambda in content, size config in filter, color config in
     * sortOption, text in onClick and text style in onSort.
     */
    public CouponSortBarLambda(Function2 function2, BadgeSizeConfig badgeSizeConfig, BadgeColorConfig badgeColorConfig, String str, TextStyle textStyle) {
        this.mode = 1;
        this.content = function2;
        this.filter = badgeSizeConfig;
        this.sortOption = badgeColorConfig;
        this.onClick = str;
        this.onSort = textStyle;
    }
}
