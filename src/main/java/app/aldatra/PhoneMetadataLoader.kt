package app.aldatra

import android.util.SparseArray
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.usecase.holder.GetAcceptedBrireTo
import app.usecase.holder.GetPaybackList
import app.usecase.holder.GetSharedBrireToList
import app.usecase.holder.ReceiveBrireTo
import collection.HashedMap
import collection.ItemArray
import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata
import java.util.concurrent.ConcurrentHashMap
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import parsing.MetadataParser
import parsing.ResourceFileProvider
import androidx.core.content.FileProvider
import app.module.RefundAccountChangeContent

class PhoneMetadataLoader {
    val source: Any?
    val badges: Any?
    val map: Any?
    val builder: Any?

    constructor(title: String?, subtitle: String?, description: String?, badges: List<*>) {
        source = badges
        this.badges = title
        map = subtitle
        builder = description
    }

    constructor(
        getAcceptedBrireTo: GetAcceptedBrireTo,
        getSharedBrireToList: GetSharedBrireToList,
        getPaybackList: GetPaybackList,
        receiveBrireTo: ReceiveBrireTo
    ) {
        source = getAcceptedBrireTo
        badges = getSharedBrireToList
        map = getPaybackList
        builder = receiveBrireTo
    }

    /**
     * Type 3 gives four false flags, 5 and 6 mix loading status with empty text, and any other
     * value gives empty collections.
     */
    constructor(type: Int) {
        when (type) {
            3 -> {
                source = ObservableBoolean(false)
                badges = ObservableBoolean(false)
                map = ObservableBoolean(false)
                builder = ObservableBoolean(false)
            }
            5 -> {
                source = ObservableField("")
                badges = ObservableField(NetworkStatus.LOADING)
                map = ObservableField("")
                builder = ObservableInt(0)
            }
            6 -> {
                source = ObservableField(NetworkStatus.LOADING)
                // This field is created and immediately discarded; it is assigned to nothing.
                ObservableField("")
                badges = ObservableBoolean(false)
                map = ObservableBoolean(false)
                builder = ObservableBoolean(false)
            }
            else -> {
                source = HashedMap<Any, Any>()
                badges = SparseArray<Any>()
                map = ItemArray<Any>()
                builder = HashedMap<Any, Any>()
            }
        }
    }

    /**
     * Only this constructor sets up the fields loadMetadata casts to; calling it on an instance
     * built any other way fails with ClassCastException.
     */
    constructor(fileProvider: FileProvider, metadataParser: MetadataParser, builder: RefundAccountChangeContent) {
        source = fileProvider
        badges = metadataParser
        map = builder
        this.builder = ConcurrentHashMap<String, String>()
    }

    // Reads each metadata file at most once; loaded file names are remembered in builder.
    @Suppress("UNCHECKED_CAST")
    fun loadMetadata(fileName: String): PhoneMetadataSource {
        // Checked once without the lock so already-loaded files skip synchronization, and again
        // inside it so two threads racing on the same name parse the file only once.
        if (!(builder as ConcurrentHashMap<String, String>).containsKey(fileName)) {
            synchronized(this) {
                if (!(builder as ConcurrentHashMap<String, String>).containsKey(fileName)) {
                    val metadataCollection: Collection<*>
                    try {
                        val inputStream = (source as ResourceFileProvider).open(fileName)
                        metadataCollection = (badges as MetadataParser).parse(inputStream)
                    } catch (e: IllegalArgumentException) {
                        throw IllegalStateException("Failed to read file $fileName", e)
                    } catch (e: IllegalStateException) {
                        throw IllegalStateException("Failed to read file $fileName", e)
                    }

                    // Entries with the region code "001" go to the non-geographical map.
                    for (metadata in metadataCollection as Collection<PhoneMetadata>) {
                        val content = map as RefundAccountChangeContent
                        val regionMap = content.regionMap
                        if ((regionMap.keyProvider.getKey(metadata) as String) != "001") {
                            regionMap.put(metadata)
                        } else {
                            content.nonGeographicalMap.put(metadata)
                        }
                    }

                    (builder as ConcurrentHashMap<String, String>).put(fileName, fileName)
                }
            }
        }
        return map as RefundAccountChangeContent
    }
}
