package host

import dalvik.system.DexFile
import org.robolectric.annotation.ClassName
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDexFile
import java.io.File
import java.lang.invoke.MethodHandles
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile

/**
 * The host's dex runtime for DexFile: on a phone, DexFile.loadDex() opens a dex file (or a zip with classes.dex) and
 * loadClass(name, loader) defines a class of it in the loader it is given. Robolectric's JVM runs no dex: its DexFile
 * opens nothing and answers every class with null, so code that unpacks a dex of its own finds nothing. The AppsFlyer
 * SDK does that in the static set-up of its classes (it carries helper classes as encrypted dex in its jar, writes them
 * out, loads them with DexFile.loadDex and loadClass); with null, that set-up fails, and the next use of the failed
 * class throws an Error past the SDK's own catch, which ends its worker thread (the start run then stops with "the app
 * crashed on thread pool-N-thread-1").
 *
 * This opens the file's dex images, turns them into JVM class files with enjarify (Debian's package `enjarify`, run
 * by /usr/bin/python3; translated jars are kept in `<java.io.tmpdir>/host-dex/<sha-256 of the dex>.jar`) and defines
 * the asked class (its supertypes of the same dex first) in the loader it was asked for, once. A class that the dex
 * does not hold answers null, as on a phone. Where enjarify is not installed, the answers stay Robolectric's. The
 * defining needs java.lang opened to the host (--add-opens java.base/java.lang=ALL-UNNAMED, as the SDK's own
 * reflection needs too); without it, only a loader that defined a class of the same package on the calling stack
 * takes the class. Registered in robolectric.properties; it extends Robolectric's own DexFile shadow.
 */
@Implements(DexFile::class)
class DexFileShadow : ShadowDexFile() {

    companion object {
        private const val ENJARIFY_HOME = "/usr/lib/python3/dist-packages/enjarify"

        /** Classes defined so far, by loader and binary name: a dex loaded twice defines its classes once. */
        private val defined = ConcurrentHashMap<Pair<ClassLoader, String>, Class<*>>()

        /**
         * Opening a dex file, or a zip (jar, apk) with classes.dex, classes2.dex, ...: the dex images stand for the
         * runtime's handle (the caller may delete the file right after, as on a phone, where the open file is mapped).
         * A file that holds no dex keeps Robolectric's answer (null).
         */
        @JvmStatic
        @Implementation
        protected fun openDexFileNative(
            sourceName: String?, outputName: String?, flags: Int, loader: ClassLoader?,
            @ClassName("[Ldalvik.system.DexPathList\$Element;") elements: Any?,
        ): Any? {
            val file = File(sourceName ?: return null)
            if (!file.isFile) return null
            val bytes = file.readBytes()
            val images = when {
                bytes.startsWith("dex\n") -> listOf(bytes)
                bytes.startsWith("PK\u0003\u0004") -> ZipFile(file).use { zip ->
                    zip.entries().asSequence().filter { it.name.matches(Regex("classes\\d*\\.dex")) }
                        .sortedWith(compareBy({ it.name.length }, { it.name }))
                        .map { entry -> zip.getInputStream(entry).use { it.readBytes() } }.toList()
                }
                else -> emptyList()
            }
            return DexImages(images).takeIf { images.isNotEmpty() }
        }

        private fun ByteArray.startsWith(magic: String) = size >= magic.length && String(this, 0, magic.length, Charsets.ISO_8859_1) == magic

        @JvmStatic
        @Implementation
        protected fun defineClassNative(name: String, loader: ClassLoader?, cookie: Any?, dexFile: DexFile?): Class<*>? {
            val dex = cookie as? DexImages ?: return null
            val target = loader ?: return null
            val classes = dex.classes() ?: return null
            synchronized(defined) {
                return define(name.replace('/', '.'), classes, target)
            }
        }

        /** Defines a class of the dex (its supertypes of the same dex first) in the loader, once; null: not in the dex. */
        private fun define(name: String, classes: Map<String, Pair<List<String>, ByteArray>>, loader: ClassLoader): Class<*>? {
            defined[loader to name]?.let { return it }
            val (supertypes, bytes) = classes[name] ?: return null
            for (each in supertypes) if (each in classes) define(each, classes, loader)
            defined[loader to name]?.let { return it }
            return defineIn(loader, bytes).also { defined[loader to name] = it }
        }

        /**
         * ClassLoader.defineClass() of the given loader, as the runtime defines a dex class in the loader it was asked
         * for (the JVM must open java.lang to the host: --add-opens java.base/java.lang=ALL-UNNAMED). Without that
         * opening, a loader that defined a class of the same package on the calling stack still takes it, through a
         * private lookup in that class.
         */
        private fun defineIn(loader: ClassLoader, bytes: ByteArray): Class<*> {
            val opened = runCatching { defineClass.value }.getOrNull()
            if (opened != null) {
                try {
                    return opened.invoke(loader, null, bytes, 0, bytes.size) as Class<*>
                } catch (failed: InvocationTargetException) {
                    throw failed.targetException
                }
            }
            val pkg = className(bytes).substringBeforeLast('.', "")
            val anchor = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk { frames ->
                frames.map { it.declaringClass }.filter { it.classLoader === loader && it.packageName == pkg }.findFirst().orElse(null)
            } ?: throw ClassNotFoundException("${className(bytes)}: the JVM does not open java.lang to the host")
            return MethodHandles.privateLookupIn(anchor, MethodHandles.lookup()).defineClass(bytes)
        }

        private val defineClass = lazy {
            ClassLoader::class.java.getDeclaredMethod(
                "defineClass", String::class.java, ByteArray::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            ).apply { isAccessible = true }
        }

        /** The dex images of an opened file; their classes, translated once. */
        private class DexImages(val images: List<ByteArray>) {
            private var translated: Map<String, Pair<List<String>, ByteArray>>? = null

            @Synchronized
            fun classes(): Map<String, Pair<List<String>, ByteArray>>? {
                if (translated == null) {
                    val all = HashMap<String, Pair<List<String>, ByteArray>>()
                    for (image in images) all.putAll(translate(image) ?: return null)
                    translated = all
                }
                return translated
            }
        }

        /** The dex file's classes as JVM class files: binary name to (binary names of its superclass and interfaces, bytes). */
        private fun translate(bytes: ByteArray): Map<String, Pair<List<String>, ByteArray>>? {
            if (!File(ENJARIFY_HOME).isDirectory) return null
            val key = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
            val cache = File(System.getProperty("java.io.tmpdir"), "host-dex").apply { mkdirs() }
            val jar = File(cache, "$key.jar")
            if (!jar.isFile) {
                // Files of their own: two threads may translate the same dex at once.
                val source = File.createTempFile(key, ".dex", cache).apply { writeBytes(bytes) }
                val part = File.createTempFile(key, ".part", cache)
                val process = ProcessBuilder("/usr/bin/python3", "-O", "-m", "enjarify.main", "-f", "-o", part.path, source.path)
                    .redirectErrorStream(true).redirectOutput(File(cache, "$key.log")).start()
                val done = process.waitFor(2, TimeUnit.MINUTES) && process.exitValue() == 0
                if (!done) process.destroy()
                source.delete()
                if (!done || !part.renameTo(jar)) {
                    part.delete()
                    return null
                }
            }
            ZipFile(jar).use { zip ->
                return zip.entries().asSequence().filter { it.name.endsWith(".class") }.associate { entry ->
                    val data = zip.getInputStream(entry).use { it.readBytes() }
                    entry.name.removeSuffix(".class").replace('/', '.') to (supertypes(data) to data)
                }
            }
        }

        /** The class file's own name. */
        private fun className(data: ByteArray): String = ClassFile(data).name

        /** The superclass and interfaces named by a class file. */
        private fun supertypes(data: ByteArray): List<String> = ClassFile(data).supertypes

        /** A class file's constant pool, read far enough to name the class, its superclass and its interfaces. */
        private class ClassFile(data: ByteArray) {
            val name: String
            val supertypes: List<String>

            init {
                val input = java.io.DataInputStream(data.inputStream())
                input.skipBytes(8)
                val count = input.readUnsignedShort()
                val utf8 = HashMap<Int, String>()
                val classes = HashMap<Int, Int>()
                var index = 1
                while (index < count) {
                    when (val tag = input.readUnsignedByte()) {
                        1 -> utf8[index] = input.readUTF()
                        7 -> classes[index] = input.readUnsignedShort()
                        8, 16, 19, 20 -> input.skipBytes(2)
                        3, 4, 9, 10, 11, 12, 17, 18 -> input.skipBytes(4)
                        5, 6 -> { input.skipBytes(8); index++ }
                        15 -> input.skipBytes(3)
                        else -> error("constant pool tag $tag")
                    }
                    index++
                }
                fun named(entry: Int) = utf8.getValue(classes.getValue(entry)).replace('/', '.')
                input.skipBytes(2)
                name = named(input.readUnsignedShort())
                val parent = input.readUnsignedShort()
                val interfaces = List(input.readUnsignedShort()) { named(input.readUnsignedShort()) }
                supertypes = (if (parent == 0) emptyList() else listOf(named(parent))) + interfaces
            }
        }
    }
}
