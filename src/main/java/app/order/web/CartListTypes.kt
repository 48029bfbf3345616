package app.order.web

import ag.KotlinTypeUtils
import android.view.View
import android.view.ViewParent

import com.google.android.gms.internal.measurement.a9_2
import com.google.android.gms.internal.measurement.b9_2
import com.google.android.gms.internal.measurement.j8_2
import com.google.android.gms.internal.measurement.ka_2
import com.google.android.gms.internal.measurement.ma_2
import com.google.android.gms.internal.measurement.n8_2
import com.google.android.gms.internal.measurement.na_2
import com.google.android.gms.internal.measurement.qa_2
import com.google.android.gms.internal.measurement.ra_2
import com.google.android.gms.internal.measurement.sa_2
import com.google.android.gms.internal.measurement.u8_2
import com.google.android.gms.internal.measurement.v8_2

import dh.CrashReportCallback
import dh.CrashReportTask
import dh.CrashReportResult

import hp.ClassifierDescriptor
import hp.ContainingDeclaration
import hp.TypeParameterRef

import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.ConcurrentModificationException
import java.util.HashMap
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.l_2
import kotlin.reflect.jvm.internal.impl.types.m_2
import kotlin.reflect.jvm.internal.impl.types.o_2
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

import kp.TypeParameterDescriptorImpl
import kp.TypeParameterImpl

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.cart.main.model.CartListType

import app.types.OriginalTypeWrapper
import app.types.SimpleTypeProjection

import app.measurement.ValueProducer
import title.TitleProvider
import kotlin.metadata.descriptors.AnnotatedDescriptor
import app.recommendation.state.ArtistProductFlags
import z0.ArrayMapStorage
import app.collect.ArrayUtils

/**
 * Each kind selects which holder getValue reads. Kinds 9 to 13 have their own branch, and every
 * other kind uses the last one.
 */
class CartListTypes(@JvmField val kind: Int) : TitleProvider, CrashReportCallback, ValueProducer {
    override fun getValue(): Any? {
        return when (this.kind) {
            // The !! throws if the holder's get() yields null, so a missing value fails here
            // instead of being returned as null.
            9 -> (v8_2.b.get() as u8_2)!!.i()
            10 -> (ma_2.b.get() as ka_2)!!.j()
            11 -> (na_2.b.get() as qa_2)!!.zza()
            12 -> (j8_2.b.get() as n8_2)!!.S()
            13 -> (sa_2.b.get() as ra_2)!!.k()
            else -> (b9_2.b.get() as a9_2)!!.g()
        }
    }

    override fun resultTrue(v: Void?): CrashReportTask {
        return CrashReportResult.forResult(true)
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(b: InputStream, size: Int): ByteArray {
            // The loop is needed because a single read may return fewer bytes than asked for. A
            // size of 0 returns an empty array without reading.
            val output = ByteArray(size)
            var bytesRead = 0
            while (bytesRead < size) {
                val result = b.read(output, bytesRead, size - bytesRead)

                when {
                    // A negative count means the stream ended before size bytes arrived. That is
                    // reported as an IllegalStateException, not an IOException.
                    result >= 0 -> bytesRead += result
                    else -> throw IllegalStateException("Not enough bytes to read: $size")
                }
            }
            return output
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readLittleEndianLong(b: InputStream?, length: Int): Long {
            val readFully = readFully(b!!, length)
            var result: Long = 0
            for (i in 0 until length) {
                // Masking with 255 stops negative bytes from sign-extending. Byte i lands at bit
                // 8*i, so bytes 0x34, 0x12 with length 2 give 0x1234 = 4660.
                val byteValue = readFully[i].toLong() and 255
                result += byteValue shl i * 8
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeLittleEndianLong(
            b: ByteArrayOutputStream?,
            value: Long,
            bytes: Int
        ) {
            val result = ByteArray(bytes)

            // This is the inverse of readLittleEndianLong: the lowest byte goes first and only the
            // low `bytes` bytes are kept. So 4660 with bytes = 2 writes 0x34, 0x12, and any higher
            // bits are dropped.
            for (i in 0 until bytes) {
                var resultVal = value shr 8 * i
                resultVal = resultVal and 255L
                result[i] = resultVal.toByte()
            }

            b!!.write(result, 0, bytes)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeLittleEndianShort(b: ByteArrayOutputStream?, value: Int) {
            // Only the low 16 bits of value are written.
            writeLittleEndianLong(b, value.toLong(), 2)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun inflateTo(inputStream: FileInputStream?, maxByteSize: Int, input_size: Int): ByteArray {
            val inflater = Inflater()
            return try {
                val newBuffer = ByteArray(input_size)
                val tempBuffer = ByteArray(2048)

                var i = 0
                var offset = 0
                // Input is read in 2048-byte chunks. i counts compressed bytes read and offset
                // counts bytes inflated so far.
                while (!inflater.finished() && !inflater.needsDictionary() && i < maxByteSize) {
                    val read = inputStream!!.read(tempBuffer)
                    if (read < 0) {
                        throw IllegalStateException("Invalid zip data. Stream ended after \$totalBytesRead bytes. Expected $maxByteSize bytes")
                    }
                    inflater.setInput(tempBuffer, 0, read)
                    try {
                        val inflated = inflater.inflate(newBuffer, offset, newBuffer.size - offset)
                        offset += inflated
                        i += read
                    } catch (e: DataFormatException) {
                        throw IllegalStateException(e.message)
                    }
                }

                // Success requires exactly maxByteSize compressed bytes read and a finished
                // stream. Reading past maxByteSize in the last chunk fails just like reading too
                // few.
                when (i) {
                    maxByteSize -> when {
                        inflater.finished() -> newBuffer
                        else -> throw IllegalStateException("Inflater did not finish")
                    }
                    else -> throw IllegalStateException("Didn't read enough bytes during decompression. expected=$maxByteSize actual=$i")
                }
            } finally {
                // The inflater's native memory is released on both success and failure.
                inflater.end()
            }

        }

        @JvmStatic
        @Throws(IOException::class)
        fun deflate(input: ByteArray?): ByteArray {
            // Level 1 is the fastest compression setting.
            val deflater = Deflater(1)

            return try {
                val output = ByteArrayOutputStream()
                val dos = DeflaterOutputStream(output, deflater)

                // Closing the stream finishes the deflate data, so output is only complete after
                // this block.
                dos.use {
                    it.write(input)
                }

                output.toByteArray()
            } finally {
                // A Deflater handed to DeflaterOutputStream is not ended by close(), so it is
                // ended here.
                deflater.end()
            }
        }

        @JvmStatic
        fun createLazyAnnotations(
            b: ArtistProductFlags,
            annotationsOwner: AnnotatedDescriptor
        ): LazyJavaAnnotations {
            return LazyJavaAnnotations(b, annotationsOwner, false as Boolean)
        }


        /**
         * The attached parent wins. The tag is only consulted for a view with no parent, and a tag
         * that is not a ViewParent gives null.
         */
        @JvmStatic
        fun getViewTreeDisjointParent(v: View): ViewParent? {
            var parent: ViewParent?
            if (v.parent.also { parent = it } != null) {
                return parent
            }
            val parent2 = v.getTag(R.id.view_tree_disjoint_parent)
            return if (parent2 is ViewParent) {
                parent2 as ViewParent
            } else {
                null
            }
        }


        /**
         * The binary search relies on storage.hashes being sorted, with equal hashes adjacent.
         * Returns the key's index, or the bitwise complement of an insertion point when the key is
         * absent. An empty storage gives -1, meaning insert at 0.
         */
        @JvmStatic
        fun indexOfHashed(storage: ArrayMapStorage, key: Any?, hash: Int): Int {
            val N = storage.size

            if (N == 0) {
                return -1
            }

            val index: Int

            index = try {
                ArrayUtils.binarySearch(N, hash, storage.hashes)
            } catch (e: IndexOutOfBoundsException) {
                // An out-of-bounds access during the search is reported as a concurrent modification.
                throw ConcurrentModificationException()
            }

            // A negative index means no entry has this hash, and it is already the complemented
            // insertion point.
            if (index < 0 || key == storage.array[index]) {
                return index
            }

            var end: Int
            var i: Int

            // Search forward through the entries that share the same hash.
            i = index + 1
            while (true) {
                if (i >= N || storage.hashes[i] != hash) {
                    end = i
                    break
                }
                if (key == storage.array[i]) {
                    return i
                }
                i++
            }

            // Entries before the binary-search hit can share the hash too, so the run is also
            // scanned backwards.
            i = index - 1
            while (i >= 0) {
                if (storage.hashes[i] != hash) {
                    break
                }
                if (key == storage.array[i]) {
                    return i
                }
                i--
            }

            // Insertion goes after the run of equal hashes. With hashes [3, 5, 5, 7] and an
            // unmatched key of hash 5, end is 3 and -4 is returned.
            return end.inv()
        }


        @JvmStatic
        fun substituteTypeParameters(
            typeParameters: List<TypeParameterRef>,
            originalSubstitution: o_2,
            newContainingDeclaration: ContainingDeclaration,
            result: ArrayList<TypeParameterImpl>
        ): TypeSubstitutor {
            // No change flags are passed. A null result, which happens when a bound cannot be
            // substituted, becomes an AssertionError.
            val substitutor =
                substituteTypeParametersInternal(typeParameters, originalSubstitution, newContainingDeclaration, result, null)
            return if (substitutor == null) {
                throw AssertionError("Substitution failed")
            } else {
                substitutor
            }
        }

        @JvmStatic
        fun substituteTypeParametersInternal(
            typeParameters: List<TypeParameterRef>,
            originalSubstitution: o_2,
            newContainingDeclaration: ContainingDeclaration,
            result: MutableList<TypeParameterImpl>,
            wereChanges: BooleanArray?
        ): TypeSubstitutor? {
            val substitution: MutableMap<Any?, Any?> = HashMap<Any?, Any?>()
            val typeParameterRefToDescriptorMap: MutableMap<TypeParameterRef, TypeParameterImpl> =
                HashMap<TypeParameterRef, TypeParameterImpl>()
            // First pass: every type parameter gets its new descriptor, keeping its position as
            // index, before any bound is substituted. This way bounds that mention a later
            // parameter already map to its replacement.
            var index = 0
            for (e in typeParameters) {
                val substituted: TypeParameterImpl =
                    TypeParameterDescriptorImpl.createForFurtherModification(
                        newContainingDeclaration,
                        e.getAnnotations(),
                        e.isReified(),
                        e.getVariance(),
                        e.getName(),
                        index,
                        e.getStorageManager()
                    )
                substitution.put(
                    e.getTypeConstructor(),
                    SimpleTypeProjection(substituted.getDefaultType())
                )
                typeParameterRefToDescriptorMap.put(e, substituted)
                // Descriptors are appended in the order of typeParameters, and result is not
                // cleared first.
                result.add(substituted)
                index++
            }
            val typeSubstitutor = m_2.b
            val constructorSubstitution = l_2(substitution)
            val substitutor =
                TypeSubstitutor.f(
                    originalSubstitution,
                    constructorSubstitution
                )
            val originalSubstitutor =
                TypeSubstitutor.f(
                    OriginalTypeWrapper(
                        originalSubstitution
                    ), constructorSubstitution
                )
            // Second pass fills in bounds. A descriptor must not be initialized yet when bounds
            // are added, and it is marked initialized exactly once, after its bounds.
            for (e in typeParameters) {
                val substituted: TypeParameterDescriptorImpl =
                    typeParameterRefToDescriptorMap[e] as TypeParameterDescriptorImpl
                for (bound in e.getUpperBounds()) {
                    val declarationDescriptor: ClassifierDescriptor? =
                        bound.getConstructor().getDeclarationDescriptor()
                    // Bounds whose classifier is a TypeParameterRef passing TypeUtilsKt.j use
                    // substitutor. All others go through the OriginalTypeWrapper-based one.
                    val typeSubstitutorForUpperBound: TypeSubstitutor? =
                        if (declarationDescriptor is TypeParameterRef &&
                            TypeUtilsKt.j(declarationDescriptor, null, 6)
                        ) substitutor else originalSubstitutor
                    // A single bound that cannot be substituted abandons the whole substitution
                    // with null.
                    val substitutedBound =
                        typeSubstitutorForUpperBound!!.j(
                            Variance.OUT_VARIANCE,
                            bound
                        ) ?: return null
                    // Changes are detected by identity: any bound replaced by a different object
                    // sets wereChanges[0].
                    if (substitutedBound !== bound && wereChanges != null) {
                        wereChanges[0] = true
                    }
                    if (substituted.initialized) {
                        throw IllegalStateException("Type parameter descriptor is already initialized: " + substituted.nameForAssertions())
                    }
                    // Error types are not added as upper bounds.
                    if (KotlinTypeUtils.isError(substitutedBound)) {
                        // A parameter whose bounds are all error types ends up with no bounds.
                        continue
                    }
                    substituted.bounds.add(substitutedBound)
                }
                if (substituted.initialized) {
                    throw IllegalStateException("Type parameter descriptor is already initialized: " + substituted.nameForAssertions())
                }
                substituted.initialized = true
            }
            return substitutor
        }

        @JvmStatic
        fun isListType(type: CartListType): Boolean {
            return type == CartListType.List
        }

        @JvmStatic
        fun isGiftType(type: CartListType): Boolean {
            return type == CartListType.Gift
        }
    }
}
