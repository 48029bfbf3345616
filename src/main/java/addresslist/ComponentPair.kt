package addresslist

import android.database.Cursor
import android.os.Bundle
import androidx.compose.ui.node.LayoutNode
import androidx.databinding.ObservableBoolean
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.collection.GrowableArray
import app.db.QueryStatement
import app.dispatch5.PendingResultRegistry
import app.dispatch6.ArtistApiHolderB
import app.dispatch6.ArtistApiHolderE
import app.order.list.ProductApiHolder
import app.wiring2.WishlistController
import coupon4.CouponApisHolderE
import coupon4.CouponApisHolderN
import home.discovery3.ReviewLoader
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.IdentityHashMap
import app.message2.ErrorMapper
import messaging.MessengerClient
import category.ObservableSource
import tasks.CrashReportTask
import tasks.ResultCallback
import tasks.ResultHandler
import tasks.ResultListener
import uinode.ForwardingNode
import uinode.NodeSupport
import uinode.PositionedNode
import workdb.DependencyAdapter

class ComponentPair : ResultListener, ResultCallback {
    val primary: Any?
    var secondary: Any? = null

    /**
     * The order is reversed: the registry goes to secondary and the handler to primary, which
     * unregister relies on.
     */
    constructor(registry: PendingResultRegistry, handler: ResultHandler) {
        secondary = registry
        primary = handler
    }

    constructor(first: Any?, second: Any?) {
        primary = first
        secondary = second
    }

    constructor(getAddressList: ArtistApiHolderE, deleteAddress: ArtistApiHolderB) {
        primary = getAddressList
        secondary = deleteAddress
    }

    constructor(getFrequentlyPurchasedProductUseCase: ProductApiHolder, updateFavorite: WishlistController) {
        primary = getFrequentlyPurchasedProductUseCase
        secondary = updateFavorite
    }

    constructor(getRealTimeDiscoveryList: ReviewLoader, updateFavorite: WishlistController) {
        primary = getRealTimeDiscoveryList
        secondary = updateFavorite
    }

    constructor(getCouponInfo: CouponApisHolderE, sendCoupon: CouponApisHolderN) {
        primary = getCouponInfo
        secondary = sendCoupon
    }

    constructor(database: WorkDatabase_Impl) {
        primary = database
        secondary = DependencyAdapter(database)
    }

    constructor(database: RoomDatabase) {
        primary = database
        // Identity-based set: members compare by reference, not equals().
        val set: Set<Any?> = Collections.newSetFromMap(IdentityHashMap())
        secondary = set
    }

    // 12: vector of layout nodes; 13: vector of references with their queue; otherwise a pair of flags.
    constructor(i: Int) {
        // Mode 12 leaves secondary null; both array modes start with capacity 16.
        when (i) {
            12 -> {
                primary = GrowableArray(arrayOfNulls<LayoutNode>(16))
            }
            13 -> {
                primary = GrowableArray(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }
            else -> {
                primary = ObservableBoolean(false)
                secondary = ObservableBoolean(false)
            }
        }
    }

    override fun processMessage(task: CrashReportTask): Any? {
        // These casts throw unless the pair was built with a MessengerClient in primary and a
        // Bundle or null in secondary.
        val client = primary as MessengerClient
        val request = secondary as Bundle?
        if (!task.isSuccessful()) {
            return task
        }
        // The request is resent only when the result bundle holds "google.messenger"; a failed
        // task or a null bundle is returned unchanged.
        val bundle = task.getResult() as Bundle?
        return if (bundle != null && bundle.containsKey("google.messenger")) {
            client.send(request).continueWith(ErrorMapper.INSTANCE, ObservableSource.INSTANCE)
        } else task
    }

    fun getDependentWorkIds(prerequisiteId: String?): ArrayList<String> {
        val database: RoomDatabase = primary as WorkDatabase_Impl
        val query = QueryStatement.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        // A null id binds SQL NULL, and "prerequisite_id=NULL" never matches, so the list comes
        // back empty.
        if (prerequisiteId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, prerequisiteId)
        }
        database.b()
        val cursor: Cursor = database.n(query)
        return try {
            // Presized to the row count; column 0 is work_spec_id, the only selected column.
            ArrayList<String>(cursor.count).also {
            while (cursor.moveToNext()) {
                it.add(cursor.getString(0))
            }
        }} finally {
            // The cursor and the statement are released even if reading a row throws.
            cursor.close()
            query.release()
        }
    }

    override fun unregister(task: CrashReportTask) {
        (secondary as PendingResultRegistry).pendingTasks.remove(primary as ResultHandler)
    }

    companion object {
        // Notifies the modifier nodes of kind 0x100 on an idle, attached node, then repeats for its children.
        @JvmStatic
        fun visitNodes(node: LayoutNode) {
            if (node.Q > 0) {
                val layoutState = node.H.d
                val state = LayoutNode.LayoutState.Idle
                if (layoutState == state && !node.E() && !node.F() && !node.R && node.j()) {
                    var entry: androidx.compose.ui.b_2.c_2? = node.G.f
                    // Throws if G.f is null.
                    if ((entry!!.d and 0x100) != 0) {
                        while (entry != null) {
                            if ((entry.c and 0x100) != 0) {
                                var current: androidx.compose.ui.b_2.c_2? = entry
                                var pending: GrowableArray<androidx.compose.ui.b_2.c_2>? = null
                                while (current != null) {
                                    if (current is PositionedNode) {
                                        // 256 is the same 0x100 mask tested on c.
                                        current.onPositioned(NodeSupport.coordinatorOf(current, 256))
                                    } else if ((current.c and 0x100) != 0 && current is ForwardingNode) {
                                        var delegate: androidx.compose.ui.b_2.c_2? = (current as ForwardingNode).firstDelegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.c and 0x100) != 0) {
                                                count++
                                                if (count == 1) {
                                                    // The first matching delegate replaces current
                                                    // without touching the stack. From the second match
                                                    // on, that first delegate and each later match go
                                                    // onto pending, and popOrNull hands them back in
                                                    // reverse order.
                                                    current = delegate
                                                } else {
                                                    if (pending == null) {
                                                        pending = GrowableArray(arrayOfNulls<androidx.compose.ui.b_2.c_2>(16))
                                                    }
                                                    if (current != null) {
                                                        pending.add(current)
                                                        current = null
                                                    }
                                                    pending.add(delegate)
                                                }
                                            }
                                            delegate = delegate.f
                                        }
                                        // With exactly one matching delegate, loop again on it
                                        // directly instead of popping pending.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    current = NodeSupport.popOrNull(pending)
                                }
                            }
                            // A clear 0x100 bit in entry.d ends the walk here, even if a later
                            // entry would match on c.
                            if ((entry.d and 0x100) == 0) {
                                break
                            }
                            entry = entry.f
                        }
                    }
                }
                // P is cleared and the children are visited even when the node failed the idle and
                // attachment checks above; only Q <= 0 stops the recursion.
                node.P = false
                val list = node.M()
                val children = list.content
                val childCount = list.size
                for (i in 0 until childCount) {
                    visitNodes(children[i] as LayoutNode)
                }
            }
        }
    }
}
