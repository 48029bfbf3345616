package ly.img.android.pesdk.backend.model.state.manager

import androidx.annotation.Keep
import editor.assets.config.AssetRegistry
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock
import kotlin.concurrent.write
import ly.img.android.pesdk.annotations.EventDispatcher
import ly.img.android.pesdk.backend.model.EventAccessorInterface
import ly.img.android.pesdk.backend.model.EventSetInterface

/**
 * Routes named events to registered objects through per-class accessor tables built from generated
 * code.
 */
@EventDispatcher
class ImglyEventDispatcher @Keep constructor(private val stateHandler: StateHandler) : EventHandlerInterface {
    private val initStates: HashSet<String> = hashSetOf()

    private val eventCallerList = HashMap<String, EventCaller>()
    private val eventCallerLock = ReentrantReadWriteLock()

    /**
     * Keys are weak, so an object that is never unregistered does not stay reachable through this
     * map.
     */
    private val registeredWrappers = WeakHashMap<Any, EventCallWrapper>()

    private fun getEventCaller(event: String): EventCaller {
        // Fast path under the read lock, create the caller under the write lock only if missing
        return eventCallerLock.read { eventCallerList[event] }
            ?: eventCallerLock.write { eventCallerList.getOrPut(event) { EventCaller(event) } }
    }

    override fun triggerEventCall(event: String, isRevert: Boolean) {
        // The event is recorded before the callers run, and the set is shared with every wrapper
        // created later.
        initStates.add(event)
        getEventCaller(event).callAll(isRevert)
    }

    private var eventAccessorLock = ReentrantLock(true)
    override fun register(obj: Any) {
        // The collection is resolved outside the accessor lock; it has its own read/write lock.
        val eventInterfaceCollection = getEventInterfaceCollection(obj.javaClass)

        eventAccessorLock.withLock {
            // Registering the same object again reuses its wrapper, so no event caller gets it
            // twice.
            registeredWrappers.getOrPut(obj) {
                EventCallWrapper(obj, eventInterfaceCollection, initStates, stateHandler).also { wrapper ->
                    eventInterfaceCollection.synchronyCalls.keys.forEach { event ->
                        getEventCaller(event).addSyncCall(wrapper)
                    }
                    // One wrapper is added to the caller of every event it handles, in each of the
                    // three delivery modes.
                    eventInterfaceCollection.mainThreadCalls.keys.forEach { event ->
                        getEventCaller(event).addMainCall(wrapper)
                    }
                    eventInterfaceCollection.workerThreadCalls.keys.forEach { event ->
                        getEventCaller(event).addWorkCall(wrapper)
                    }
                }
            }
        }
    }

    override fun unregister(obj: Any) {
        eventAccessorLock.withLock {
            // Unregistering an object that was never registered does nothing; otherwise the
            // wrapper is released under the same lock as register.
            registeredWrappers.remove(obj)?.releaseInstance()
        }
    }

    class EventAccessorCollection(instanceClass: Class<*>) : EventAccessorInterface {

        override lateinit var initCall: EventAccessorInterface.Call

        override val synchronyCalls: HashMap<String, EventAccessorInterface.Call> = HashMap()

        override val mainThreadCalls: HashMap<String, EventAccessorInterface.Call> = HashMap()

        override val workerThreadCalls: HashMap<String, EventAccessorInterface.Call> = HashMap()

        init {
            var superClass = instanceClass
            var initCallDefinedByAnnotation = false
            while (true) {
                // The walk stops at the root type, so every class between the instance class and
                // the root is checked for generated accessors.
                if (superClass.simpleName == "Object" || superClass.simpleName == "Any") break

                eventWrapper[superClass]?.let { eai ->
                    if (!initCallDefinedByAnnotation) {
                        initCall = eai.initCall
                        initCallDefinedByAnnotation = true
                    }

                    eai.synchronyCalls.forEach {
                        // A subclass handler for an event shadows the same event from a
                        // superclass, since subclasses are visited first.
                        if (synchronyCalls[it.key] == null)
                            synchronyCalls[it.key] = it.value
                    }
                    eai.mainThreadCalls.forEach {
                        if (mainThreadCalls[it.key] == null)
                            mainThreadCalls[it.key] = it.value
                    }
                    eai.workerThreadCalls.forEach {
                        if (workerThreadCalls[it.key] == null)
                            workerThreadCalls[it.key] = it.value
                    }
                }
                superClass = superClass.superclass
            }

            // With no entry anywhere in the hierarchy, a no-op init call is installed so the
            // lateinit property is always set.
            if (!initCallDefinedByAnnotation) {
                initCall = object : EventAccessorInterface.Call {
                    override fun call(caller: EventSetInterface, rawObject: Any, isRevert: Boolean) {}
                }
            }
        }
    }

    companion object {
        private val eventAccessorCollectionLock = ReentrantReadWriteLock()
        private var eventWrapperCollections = HashMap<Class<*>, EventAccessorCollection>()
        @Suppress("UNCHECKED_CAST")
        private var eventWrapper: HashMap<Class<*>, EventAccessorInterface> = try {
            AssetRegistry.assetMaps as HashMap<Class<*>, EventAccessorInterface>
        } catch (noClassDefFoundError: NoClassDefFoundError) {
            throw genClassNotFound()
        }

        @JvmStatic
        fun init(settingsHolder: SettingsHolderInterface) {
            try {
                AssetRegistry.registerAssets(settingsHolder)
            } catch (noClassDefFoundError: NoClassDefFoundError) {
                throw genClassNotFound()
            }
        }

        private fun genClassNotFound(): RuntimeException {
            return RuntimeException(
                """-->
            ┌──────────────────────────────────────────────────────────────────────────────────┐
            │ Error: Unable to find autogenerated SDK classes!                                │
            │ This issue is likely due to a misconfiguration in Gradle.                       │
            │                                                                                 │
            │ To resolve this issue, please follow our Getting Started guide to properly      │
            │ set up the SDK. Visit:                                                          │
            │ https://img.ly/docs/vesdk/android/getting-started/integration/                  │
            │                                                                                 │
            │ If you use Kotlin 1.7.0 - 1.7.20 and KAPT, this is a source path bug in kotlin, │   
            │ you should update to 1.7.21, manually add the source path or use KSP.           │
            │                                                                                 │
            │ If you already use KSP, ensure that the KSP (Kotlin Symbol Processing) plugin   │
            │ is configured and applied correctly to your project.                            │
            └──────────────────────────────────────────────────────────────────────────────────┘"""
            )
        }

        private fun getEventInterfaceCollection(instanceClass: Class<*>): EventAccessorCollection {
            // Fast path under the read lock, build the collection under the write lock only if missing
            return eventAccessorCollectionLock.read { eventWrapperCollections[instanceClass] }
                ?: eventAccessorCollectionLock.write {
                    eventWrapperCollections.getOrPut(instanceClass) {
                        EventAccessorCollection(instanceClass)
                    }
                }
        }
    }
}
