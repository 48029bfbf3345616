package app.wiring

import com.google.android.gms.internal.ads.bn_2
import com.google.android.gms.internal.ads.cn
import com.google.android.gms.internal.ads.ec0_2
import com.google.android.gms.internal.ads.gn
import com.google.android.gms.internal.ads.hn_2
import com.google.android.gms.internal.ads.mk_2
import com.google.android.gms.internal.ads.nl_2
import com.google.android.gms.internal.ads.od0_2
import com.google.android.gms.internal.ads.r42
import com.google.android.gms.internal.ads.sb_2
import com.google.android.gms.internal.ads.sk_2
import com.google.android.gms.internal.ads.tk_2
import com.google.android.gms.internal.ads.wb0_2
import com.google.android.gms.internal.ads.xc0_2
import com.google.android.gms.internal.ads.zzbbq
import com.google.android.gms.internal.measurement.e_2
import com.google.android.gms.internal.measurement.i_2
import com.google.android.gms.internal.measurement.o_2
import app.favorite.UpdateFavoriteUseCase
import order.OrderCancelUseCase
import order.OrderDetailUseCase
import order.UpdateOrderAddressUseCase
import review.GetPrepareWriteReviewUseCase
import review.GetReviewFormUseCase
import review.UploadImagesUseCase
import kr.zalnobex.me.idus.v2.domain.review.write.UploadReviewUseCase

/**
 * Holds four values whose meaning depends on the constructor used; the scope
 * operations treat them as parent scope, evaluator, variables and constants.
 */
@Suppress("UNCHECKED_CAST")
class ScopeState : mk_2 {
    /**
     * Holds a HashMap of names to values for evaluator scopes, or a use case or nl_2 under the
     * other constructors.
     */
    @JvmField
    var variables: Any? = null

    /**
     * Holds the names that assign and assignExisting refuse to overwrite, but only when built as
     * an evaluator scope.
     */
    @JvmField
    var constants: Any? = null

    @JvmField
    val parent: Any?

    @JvmField
    val handler: Any?

    constructor(parent: zzbbq.zza.zza?, handler: String?, variables: nl_2?, constants: String?) {
        this.parent = parent
        this.handler = handler
        this.variables = variables
        this.constants = constants
    }

    /**
     * A child shares the evaluator and links to this scope as its parent, so lookups fall through
     * to outer scopes.
     */
    fun child(): ScopeState {
        return ScopeState(
            this,
            handler as xc0_2?
        )
    }

    /**
     * Starts from o_2.n0 and returns the last result. It stops early at the first i_2, which is
     * returned as-is, and returns n0 when the sequence is empty.
     */
    fun evaluateAll(e: e_2): o_2? {
        var result: o_2? = o_2.n0
        val iterator: Iterator<Int> = e.F()
        while (iterator.hasNext()) {
            val index = iterator.next()
            result = (handler as xc0_2).b(this, e.r(index))
            if (result is i_2) {
                break
            }
        }
        return result
    }

    fun evaluate(o: o_2?): o_2? = (handler as xc0_2).b(this, o)

    /**
     * Searches from the innermost scope outward, and the nearest definition wins. A key stored
     * with a null value still counts as defined and returns null. An unknown name throws.
     */
    fun lookup(s: String?): o_2? {
        var n: ScopeState? = this
        do {
            val v = n!!.variables as HashMap<String?, o_2?>
            if (v.containsKey(s)) {
                return v[s]
            }
            n = n.parent as ScopeState?
        } while (n != null)
        throw IllegalArgumentException("$s is not defined")
    }

    /**
     * Writes only to this scope and never to a parent. A null value removes the name, and a
     * constant name is silently left unchanged.
     */
    fun assign(s: String?, o: o_2?) {
        val v = variables as HashMap<String?, o_2?>
        if (!(constants as HashMap<String?, o_2?>).containsKey(s)) {
            if (o == null) {
                v.remove(s)
                return
            }
            v[s] = o
        }
    }

    /**
     * Only valid for the first constructor, because the field casts assume zzbbq.zza.zza, String,
     * nl_2 and String.
     */
    override fun f(builder: gn) {
        val entryBuilder: r42 = builder.b.J().q() as sk_2
        val format = parent as zzbbq.zza.zza?
        entryBuilder.j()
        tk_2.A(entryBuilder.b as tk_2, format)
        builder.j()
        hn_2.C(builder.b, entryBuilder.h() as tk_2)
        val detailBuilder: r42 = builder.b.K().q() as bn_2
        val name = handler as String?
        detailBuilder.j()
        cn.A(detailBuilder.b as cn, name)
        val detail = variables as nl_2?
        detailBuilder.j()
        cn.B(detailBuilder.b as cn, detail)
        builder.j()
        hn_2.E(builder.b, detailBuilder.h() as cn)
        val value = constants as String?
        builder.j()
        hn_2.H(builder.b, value)
    }

    /**
     * Uses the same outward walk as lookup, but answers false instead of throwing.
     */
    fun isDefined(s: String?): Boolean {
        var n: ScopeState? = this
        do {
            if ((n!!.variables as HashMap<String?, o_2?>).containsKey(s)) {
                return true
            }
            n = n.parent as ScopeState?
        } while (n != null)
        return false
    }

    fun build(): sb_2 {
        // Both values are checked before construction, which only works when the fields hold a
        // Long and a String.
        od0_2.j(Long::class.javaObjectType, variables as Long?)
        od0_2.j(String::class.java, constants as String?)
        return sb_2(parent as wb0_2?, handler as ec0_2?, variables as Long?, constants as String?)
    }

    /**
     * Updates the nearest scope that already defines the name. If no outer scope defines it, the
     * write falls back to the scope where the walk stopped. Constants of that scope are still
     * protected.
     */
    fun assignExisting(s: String?, o: o_2?) {
        var n: ScopeState = this
        var v: HashMap<String?, o_2?>
        // Walk up to the scope that already defines the name, if any.
        while (true) {
            v = n.variables as HashMap<String?, o_2?>
            val p = n.parent as ScopeState?
            if (v.containsKey(s) || p == null || !p.isDefined(s)) {
                break
            }
            n = p
        }
        if (!(n.constants as HashMap<String?, o_2?>).containsKey(s)) {
            if (o == null) {
                v.remove(s)
                return
            }
            v[s] = o
        }
    }

    constructor(parent: wb0_2?, handler: ec0_2?) {
        this.parent = parent
        this.handler = handler
    }

    constructor(
        getPrepareWriteReview: GetPrepareWriteReviewUseCase,
        getReviewForm: GetReviewFormUseCase,
        uploadImages: UploadImagesUseCase,
        uploadReview: UploadReviewUseCase
    ) {
        parent = getPrepareWriteReview
        handler = getReviewForm
        variables = uploadImages
        constants = uploadReview
    }

    constructor(
        orderDetailUseCase: OrderDetailUseCase,
        orderCancelUseCase: OrderCancelUseCase,
        updateFavoriteUseCase: UpdateFavoriteUseCase,
        updateOrderAddress: UpdateOrderAddressUseCase
    ) {
        parent = orderDetailUseCase
        handler = orderCancelUseCase
        variables = updateFavoriteUseCase
        constants = updateOrderAddress
    }

    /**
     * This is the only constructor that creates both maps, so lookup, assign and isDefined need a
     * ScopeState built this way or by child.
     */
    constructor(parent: ScopeState?, handler: xc0_2?) {
        variables = HashMap<Any?, Any?>()
        constants = HashMap<Any?, Any?>()
        this.parent = parent
        this.handler = handler
    }
}
