package app.datepicker

import android.app.AlertDialog
import android.database.Cursor
import androidx.compose.ui.input.pointer.util.VelocityTracker1D
import androidx.work.impl.WorkDatabase_Impl
import kr.zalnobex.me.idus.domain.myinfo.user.GetUserBirthdayUseCase
import kr.zalnobex.me.idus.domain.myinfo.user.UpdateUserBirthdayUseCase
import app.collection.GrowableList
import app.delegate.ComposeSurface
import app.dispatch5.DialogHost
import app.inject.Provider
import app.camera2.Pipeline
import app.pipeline.PipelineOwner
import app.pipeline.PipelineState
import app.pipeline.stage.InputStage
import app.pipeline.stage.OutputStage
import app.work.WorkTagInsertionAdapter
import java.util.concurrent.ConcurrentHashMap

/**
 * The two slots are untyped, and what they hold depends on the constructor used. The methods cast
 * them, so calling one on a holder built by another constructor throws ClassCastException.
 */
class ComponentHolder {
    var first: Any? = null
    var second: Any? = null

    /**
     * The order is reversed here: the dialog goes into first and the host into second.
     */
    constructor(dialogHost: DialogHost?, dialog: AlertDialog?) {
        second = dialogHost
        first = dialog
    }

    constructor(firstProvider: Provider<*>?, secondProvider: Provider<*>?) {
        first = firstProvider
        second = secondProvider
    }

    constructor(getUserBirthday: GetUserBirthdayUseCase, updateBirthday: UpdateUserBirthdayUseCase) {
        first = getUserBirthday
        second = updateBirthday
    }

    constructor(database: WorkDatabase_Impl) {
        first = database
        second = WorkTagInsertionAdapter(database)
    }

    /**
     * Types other than 6, 7 and 9 leave both slots null.
     */
    constructor(type: Int) {

        when (type) {
            6 -> {
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }
            7 -> {
                first = VelocityTracker1D()
                second = VelocityTracker1D()
            }
            9 -> {
                first = ComposeSurface()
                second = GrowableList<Any?>(16)
            }

        }
    }

    constructor(owner: PipelineOwner, inputStage: InputStage, outputStage: OutputStage) {
        val pipeline = Pipeline(inputStage, outputStage, PipelineState())
        first = owner
        second = pipeline
    }

    /**
     * this(1) sets neither slot, so both are filled here.
     */
    constructor(compute: (Class<*>) -> Any?) : this(1) {
        first = compute
        second = ConcurrentHashMap<Class<*>, Any?>()
    }

    // Returns the cached value for the key, computing it once; a concurrent winner's value is kept
    @Suppress("UNCHECKED_CAST")
    fun getOrCreate(key: Class<*>): Any? {

        // ConcurrentHashMap cannot hold null, so a null result from compute makes putIfAbsent
        // throw NullPointerException.
        var value = (second as ConcurrentHashMap<Class<*>, Any?>)[key]
        if (value == null) {
            value = (first as (Class<*>) -> Any?).invoke(key)
            // Two threads may both compute. The first value stored wins and the other is
            // discarded, so compute may run more than once per key.
            val raceValue = (second as ConcurrentHashMap<Class<*>, Any?>).putIfAbsent(key, value)
            if (raceValue != null) {
                value = raceValue
            }
        }
        return value
    }

    /**
     * Returns the distinct tags for one work spec id, as a new list that is empty when no rows
     * match.
     */
    fun getTagsForWorkSpec(id: String?): ArrayList<String?> {
        val _statement = z9.k_2.a(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        // A null id is bound through a separate call from a non-null one.
        if (id == null) {
            _statement.F0(1)
        } else {
            _statement.j0(1, id)
        }
        (first as WorkDatabase_Impl).b()
        val _cursor: Cursor = ( first as WorkDatabase_Impl).n(_statement)
        try {
            val _result: ArrayList<String?> = ArrayList<String?>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: String?
                _item = _cursor.getString(0)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
