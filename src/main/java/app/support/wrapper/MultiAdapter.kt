package app.support.wrapper

import android.os.Parcel
import android.util.Base64
import android.util.JsonWriter
import androidx.collection.ArrayMap
import app.ads.Hashing
import app.ads.HttpLog
import app.ads.JsonSerializable
import app.barcode.BarcodeWriter
import com.google.zxing.common.BitMatrix
import app.barcode.OneDimensionalWriter
import app.compose.content.LocalContentColor
import app.compose.content.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import app.compose.content.RippleNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import app.compose.node.currentValueOf
import app.gms.base.BaseProxy
import app.gms.base.Codecs
import com.google.android.gms.common.api.Api
import app.gms.common.BaseClient
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.TelemetryData
import app.gms.tasks.CanceledListener
import app.gms.tasks.FailureListener
import app.gms.tasks.SuccessListener
import app.gms.tasks.TaskSource
import com.google.android.gms.common.internal.TelemetryLoggingClient
import app.gms.telemetry.TelemetryServiceClient
import app.gms.telemetry.TelemetryServiceProxy
import injection.AppComponent
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import app.reflect.descriptors.DescriptorVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptor
import com.google.android.gms.internal.measurement.s4_2
import com.google.gson.internal.ObjectConstructor
import com.google.zxing.BarcodeFormat
import dagger.android.AndroidInjector
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KMutableProperty0Impl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KMutableProperty2Impl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl
import kr.zalnobex.me.idus.presentation.myinfo.faq.view.FaqCsWebViewActivity
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.concurrent.CountDownLatch

/**
 * One wrapper class whose meaning depends on what is stored in value; each interface method casts
 * value to the type it needs and throws ClassCastException if it does not match.
 */
open class MultiAdapter : DescriptorVisitor<Any?, Unit>, ObjectConstructor<Any?>, SuccessListener<Any?>,
    FailureListener, CanceledListener, ColorProducer, RemoteCall<Any?, Any?>, JsonSerializable, BarcodeWriter,
    AndroidInjector<Any?> {

    @JvmField
    var value: Any? = null

    constructor(value: Any?) {
        this.value = value
    }

    override fun visitPackageFragment(descriptor: PackageFragmentDescriptor, data: Unit): Any? = null

    /**
     * Sends telemetryData to the telemetry service in one parcel, writing 0 for null or 1 followed
     * by the data, then completes the task with a null result.
     */
    override fun accept(o: Any, o1: Any) {
        val telemetryData = value as TelemetryData?
        val client: BaseClient? = o as TelemetryServiceClient?
        val taskSource = o1 as TaskSource<Any?>?
        val api: Api<*> = TelemetryLoggingClient.API
        val proxy: BaseProxy = client!!.getService() as TelemetryServiceProxy
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        val codecVersion = Codecs.VERSION
        if (telemetryData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            telemetryData.writeToParcel(parcel, 0)
        }
        // The parcel is recycled in finally so it is returned to the pool even when transact
        // throws.
        try {
            // Transaction code 1, sent one-way without a reply parcel.
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        taskSource!!.setResult(null)
    }

    override fun visitPackageView(descriptor: LazyPackageViewDescriptorImpl, data: Unit): Any? = null

    override fun visitClass(descriptor: ClassDescriptor, data: Unit): Any? = null

    override fun visitTypeAlias(descriptor: AbstractTypeAliasDescriptor, data: Unit): Any? = null

    override fun visitReceiverParameter(
        descriptor: kotlin.reflect.jvm.internal.impl.descriptors.impl.c_2,
        data: Unit
    ): Any? = null

    override fun visitPropertyGetter(descriptor: PropertyGetterDescriptor, data: Unit): Any? =
        visitFunction(descriptor, data)

    override fun visitModule(descriptor: ModuleDescriptor, data: Unit): Any? = null

    /**
     * Builds an instance with the no-argument constructor held in value. The real cause is
     * unwrapped from InvocationTargetException, and access errors become AssertionError.
     */
    override fun construct(): Any? {
        val constructor = value as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    override fun visitPropertySetter(descriptor: PropertySetterDescriptor, data: Unit): Any? =
        visitFunction(descriptor, data)

    /**
     * Picks the ripple color in order: the node's own color, then the configured ripple color,
     * then the current content color.
     */
    override fun produce(): Long {
        val node = value as RippleNode
        val color = node.color.produce()
        // 16 is the packed value of an unspecified color.
        if (color != 16L) {
            return color
        }
        val configuration = currentValueOf(node, LocalRippleConfiguration) as RippleConfiguration?
        if (configuration != null) {
            val configuredColor = configuration.color
            if (configuredColor != 16L) {
                return configuredColor
            }
        }
        return (currentValueOf(node, LocalContentColor) as Color).value
    }

    override fun visitConstructor(descriptor: ConstructorDescriptor, data: Unit): Any? =
        visitFunction(descriptor, data)

    override fun inject(instance: Any?) {
        (instance as FaqCsWebViewActivity).viewModelFactory = (value as AppComponent).viewModelFactory()
    }

    override fun visitValueParameter(
        descriptor: kotlin.reflect.jvm.internal.impl.descriptors.impl.e_2,
        data: Unit
    ): Any? = null

    /**
     * Writes body details as JSON. Bodies under 10000 bytes are written in Base64; larger ones
     * only as an MD5 digest, skipped if hashing returns null. The byte length is always written.
     */
    override fun writeTo(writer: JsonWriter) {
        val lock = HttpLog.LOCK
        writer.name("params").beginObject()
        val body = value as ByteArray
        val length = body.size
        val encoded = Base64.encodeToString(body, 0)
        if (length < 10000) {
            writer.name("body").value(encoded)
        } else {
            val digest = Hashing.digest(encoded, "MD5")
            if (digest != null) {
                writer.name("bodydigest").value(digest)
            }
        }
        writer.name("bodylength").value(length.toLong())
        writer.endObject()
    }

    override fun visitFunction(
        descriptor: kotlin.reflect.jvm.internal.impl.descriptors.e_2,
        data: Unit
    ): Any? = KFunctionImpl(value as KDeclarationContainerImpl, descriptor)

    /**
     * Cancel, failure and success each count the latch down once, so a waiting thread is released
     * whatever the outcome.
     */
    override fun onCanceled() {
        (value as CountDownLatch).countDown()
    }

    override fun onFailure(exception: Exception) {
        (value as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (value as CountDownLatch).countDown()
    }

    /**
     * Picks the property reference type from mutability and receiver count; with a dispatch and an
     * extension receiver the count is 2, giving a two-receiver property.
     */
    override fun visitProperty(descriptor: PropertyDescriptor, data: Unit): Any? {
        val container = value as KDeclarationContainerImpl
        // The number of receivers decides the arity of the property reference.
        val receiverCount = (if (descriptor.dispatchReceiverParameter != null) 1 else 0) +
            (if (descriptor.extensionReceiverParameter != null) 1 else 0)
        if (descriptor.isVar) {
            when (receiverCount) {
                0 -> return KMutableProperty0Impl<Any?>(container, descriptor)
                1 -> return KMutableProperty1Impl<Any?, Any?>(container, descriptor)
                2 -> return KMutableProperty2Impl<Any?, Any?, Any?>(container, descriptor)
            }
        } else {
            when (receiverCount) {
                0 -> return KProperty0Impl<Any?>(container, descriptor)
                1 -> return KProperty1Impl<Any?, Any?>(container, descriptor)
                2 -> return KProperty2Impl<Any?, Any?, Any?>(container, descriptor)
            }
        }
        // Reached only if receiverCount falls outside 0 to 2.
        throw KotlinReflectionInternalError("Unsupported property: $descriptor")
    }

    override fun visitVariable(descriptor: VariableDescriptor, data: Unit): Any? = null

    /**
     * UPC-A is encoded as EAN-13 with a leading 0, so "12345678901" is written as "012345678901";
     * any other format is rejected.
     */
    override fun encode(contents: String?, format: BarcodeFormat?, hints: EnumMap<*, *>?): BitMatrix {
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        return (value as OneDimensionalWriter).encode("0$contents", BarcodeFormat.EAN_13, hints)
    }

    /**
     * Reads two-column rows into a map keyed by the first column. A null cursor or no rows gives
     * an empty map; a later duplicate key overwrites an earlier one.
     */
    fun readConfiguration(): Any? {
        val loader = value as s4_2
        val cursor = loader.a.query(loader.b, s4_2.i, null, null, null) ?: return Collections.EMPTY_MAP
        try {
            val count = cursor.count
            if (count == 0) {
                return Collections.EMPTY_MAP
            }
            // Small results use ArrayMap to save memory; larger ones use HashMap sized to count
            // with load factor 1.0.
            val map: MutableMap<String?, String?> = if (count <= 256) {
                ArrayMap(count)
            } else {
                HashMap(count, 1.0f)
            }
            while (cursor.moveToNext()) {
                map[cursor.getString(0)] = cursor.getString(1)
            }
            return map
        } finally {
            cursor.close()
        }
    }

    /**
     * Type 13 stores a OneDimensionalWriter for encode; any other type stores a single-count latch
     * for the task listeners.
     */
    constructor(type: Int) {
        value = when (type) {
            13 -> OneDimensionalWriter(13)
            else -> CountDownLatch(1)
        }
    }

    constructor(produceNewData: Function1<*, *>) {
        value = produceNewData
    }

    constructor()
}
