/*
 * Converts between nested maps, lists and primitive values and Java/Kotlin objects by reflection,
 * with PESDKFile as the root. getReader keeps one ObjectReader per class. When a reader is built,
 * it scans its class's public get/set methods and public mutable fields into name-keyed lambdas,
 * and it records default values read from a freshly constructed instance. readFrom creates an
 * object and hands each map entry to setValue; the matching setter converts nested values
 * recursively through readObject, while writeFrom walks the getters and emits only non-default
 * values, recursing into getReader for nested objects. Both the reader cache and each reader's
 * error label are mutable state held across calls.
 */
package ly.img.android.serializer._3.type

import android.net.Uri
import android.util.Log
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import ly.img.android.ApplicationContextProvider
import ly.img.android.pesdk.backend.decoder.Decoder
import ly.img.android.pesdk.utils.Trace
import ly.img.android.serializer._3._0._0.PESDKFile

@Suppress("TooGenericExceptionCaught", "TooComplexMapping")
object FileMapper {

    private val mapper = ObjectMapper()
    /**
     * Cache keyed by class, so a class is scanned once and its reader is reused by every later
     * read and write, including nested ones.
     */
    private val reader: MutableMap<Class<*>, ObjectReader<*>> = mutableMapOf()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getReader(clazz: Class<T>): ObjectReader<T> {
        // getOrPut builds the reader only on the first request; the unchecked cast holds because
        // each entry is stored under the class it was built for.
        return reader.getOrPut(clazz) { mapper.reader(clazz) } as ObjectReader<T>
    }

    /**
     * A string containing "://" is parsed as a URI directly; anything else is tried as a resource
     * name, e.g. "my_sticker" resolves to a resource id and then to a resource URI, and only if no
     * resource matches is the bare string parsed.
     */
    fun parseUri(value: String): Uri {
        if (!value.contains("://")) {
            val applicationContext = ApplicationContextProvider.applicationContext
            val resources = applicationContext.resources

            // getIdentifier returns 0 when nothing matches, so each following lookup runs only
            // after the previous type found nothing: drawable first, then raw.
            val id = resources.getIdentifier(value, "drawable", applicationContext.packageName).let {
                if (it != 0) it else
                    resources.getIdentifier(value, "raw", applicationContext.packageName)
            }.let {
                // With a null type, getIdentifier can only match when the name itself carries its
                // type, as in a "type/name" form.
                if (it != 0) it else
                    resources.getIdentifier(value, null, applicationContext.packageName)
            }

            return if (id != 0) {
                Decoder.resourceToUri(resources, id)
            } else {
                Uri.parse(value)
            }
        }
        return Uri.parse(value)
    }

    fun readFrom(map: Map<String, Any?>) = getReader(PESDKFile::class.java).readObjectMap(map)
    /**
     * The cast expects PESDKFile to be written through the getter branch of writeObject, which
     * yields a Map.
     */
    fun writeFrom(obj: PESDKFile) = getReader(PESDKFile::class.java).writeObject(obj) as Map<String, Any?>

    class ObjectMapper {
        fun <T : Any> reader(c: Class<T>): ObjectReader<T> = ObjectReader(c)
    }

    /**
     * Reflection-built converter for one class; the constructor runs the scan, and readObject,
     * writeObject and their helpers dispatch on the target class's kind.
     */
    class ObjectReader<T : Any>(
        private val c: Class<T>
    ) {
        companion object {
            /**
             * Method names that readParsableTypes treats as a custom parse hook on a target type.
             */
            private val PARSE_METHODS = arrayOf("parse", "forValue", "parseRaw")
            /**
             * Lowercased simple names, so both primitive and boxed classes match, e.g. int and
             * Integer ("integer"), long and Long.
             */
            private val PRIMITIVE_NAMES = arrayListOf("boolean", "byte", "short", "long", "char", "int", "integer", "double", "float")
        }

        /**
         * Set when the class has a parseRaw method; readObject then routes any incoming value
         * through readRaw instead of expecting a map.
         */
        private var hasParser = false
        /**
         * Set when the class has a writeRaw method; writeObject then delegates to writeRaw.
         */
        private var hasWriter = false
        /**
         * Overwritten by each setter before it converts, so conversion errors and logs name the
         * property being read.
         */
        private var currentParseValueForErrors = "Unknown"

        /**
         * Property name to the value a fresh instance holds; writeObject omits properties whose
         * current value equals this.
         */
        private val valueDefaultMap = mutableMapOf<String, Any?>()
        /**
         * Getters returning the unconverted property value, used for default comparison and by
         * writeRaw.
         */
        private val valueRawGetMap = mutableMapOf<String, T.() -> Any?>()
        private val valueGetMap = mutableMapOf<String, T.() -> Any?>()
        /**
         * Setters that take the raw input value, convert it to the property type and assign it.
         */
        private val valueSetMap = mutableMapOf<String, T.(Any?) -> Unit>()

        /**
         * The lowercased type name selects the conversion, so "Integer" and "int" both give an
         * Int. Numbers are narrowed with the Kotlin conversions, e.g. 3.7 for int gives 3, 300 for
         * byte gives 44, and 65 for char gives 'A'. Null or the text "null" gives null, and any
         * other non-number throws IllegalArgumentException.
         */
        private fun convertNumberTo(
            value: Any?,
            type: Class<*>,
            min: Double = -Double.MAX_VALUE,
            max: Double = Double.MAX_VALUE
        ): Any? {
            val lowerCaseName = type.simpleName.lowercase()

            if (lowerCaseName == "boolean") {
                return value as Boolean
            }
            if (value == null || value.toString() == "null") {
                return null
            }

            if (value is Number) {
                return when (lowerCaseName) {
                    "float" -> value.toFloat()
                    "double" -> value.toDouble()
                    "short" -> value.toShort()
                    "int" -> value.toInt()
                    "long" -> value.toLong()
                    "char" -> value.toInt().toChar()
                    "byte" -> value.toByte()
                    "integer" -> value.toInt()
                    else -> throw IllegalArgumentException("$currentParseValueForErrors has a not supported Type $lowerCaseName")
                }
            }
            if (value is Boolean) throw IllegalArgumentException("Boolean given, but Number required")
            throw IllegalArgumentException("$currentParseValueForErrors is not a NumberType it's $value")
        }

        /**
         * Runs in four passes whose order matters: methods, pruning of unpaired methods, public
         * fields, then defaults. Fields are added after pruning, so they are never pruned, and
         * defaults are read through the raw getters collected by both earlier passes.
         */
        fun init() {
            // Local aliases of the same member maps, not copies.
            val rawGetMap: MutableMap<String, T.() -> Any?> = valueRawGetMap
            val getMap: MutableMap<String, (T.() -> Any?) > = valueGetMap
            val setMap: MutableMap<String, T.(Any?) -> Unit> = valueSetMap

            //region Find all get and set per reflection methods
            for (method in c.methods) {
                var name = method.name

                if (name == "parseRaw") hasParser = true
                if (name == "writeRaw") hasWriter = true

                val isSetter = name.startsWith("set")
                val isGetter = name.startsWith("get")

                if (isSetter || isGetter) {
                    // Strips the prefix and lowercases the first letter, e.g. "setScale" becomes
                    // "scale" and "getURL" becomes "uRL".
                    name = name.substring(3).decapitalize()
                }

                // Only one-argument methods count as setters; parseRaw stays under its own name.
                if ((isSetter || name == "parseRaw") && method.parameterTypes.size == 1) {
                    val paramType = method.parameterTypes[0]

                    when {
                        // Covers primitives and boxed types; a null input leaves the property
                        // unchanged.
                        paramType.isPrimitive || PRIMITIVE_NAMES.contains(paramType.simpleName.lowercase()) -> {
                            setMap[name] = { value ->
                                currentParseValueForErrors = "Primitive value $name in $c"
                                if (value != null) {
                                    // With a NumberRange annotation, conversion errors propagate
                                    // to the caller; without one, they are printed and swallowed,
                                    // so a bad value leaves the property as it was.
                                    val annotation = method.getAnnotation(NumberRange::class.java)
                                    if (annotation != null) {
                                        method.invoke(this, convertNumberTo(value, paramType, annotation.from, annotation.to))
                                    } else {
                                        try {
                                            method.invoke(this, convertNumberTo(value, paramType))
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        }

                        // Any input is stringified, e.g. the number 5 becomes "5" and null becomes
                        // "null".
                        String::class.java.isAssignableFrom(paramType) ->
                            setMap[name] = {
                                currentParseValueForErrors = "String value $name in $c"
                                method.invoke(this, it.toString())
                            }

                        else ->
                            setMap[name] = { value ->
                                currentParseValueForErrors = "Value $name in $c of type $paramType"
                                val objectValue = readObject(value, paramType)

                                if (objectValue == null || paramType.isAssignableFrom(objectValue.javaClass)) {
                                    // The converted value is assigned only when it is null or type
                                    // compatible; otherwise it is logged and dropped.
                                    method.invoke(this, objectValue)
                                } else {
                                    Log.e("ImglyConfigLoader", "Converted value has type ${objectValue.javaClass.name} but require incopatible type $paramType")
                                }
                            }
                    }
                } else if (isGetter || name == "writeRaw") {
                    // Getters and writeRaw need zero parameters; writeRaw is stored under
                    // "writeRaw".
                    val returnType = method.returnType

                    if (method.parameterTypes.isEmpty()) {
                        // only methods without parameters are used as getters
                        val writeAsString = method.getAnnotation(WriteAsString::class.java) != null

                        // Every parameterless getter gets a raw entry, even one with no setter,
                        // such as getClass under "class".
                        rawGetMap[name] = { method.invoke(this) }
                        when {
                            // WriteAsString getters emit toString of the value, e.g. an enum
                            // constant becomes its name.
                            writeAsString -> getMap[name] = { method.invoke(this)?.toString() }
                            returnType.isPrimitive -> getMap[name] = { method.invoke(this) }
                            // Primitives and strings are emitted as-is; any other value is written
                            // by the reader of its runtime class, so subclasses serialize their
                            // own properties.
                            String::class.java.isAssignableFrom(returnType) -> getMap[name] = { method.invoke(this) }
                            else -> getMap[name] = { method.invoke(this)?.let { getReader(it.javaClass).writeObject(it) } }
                        }
                    }
                }
            }
            //endregion

            //region Remove getters without setter and setters without getter
            (
                valueGetMap.filterKeys {
                    // Only properties with both a getter and a setter survive; the filtered maps
                    // are combined into a new map first, so removing from the member maps inside
                    // forEach is not a concurrent modification.
                    !valueSetMap.containsKey(it)
                } + valueSetMap.filterKeys {
                    !valueGetMap.containsKey(it)
                }
            ).forEach {
                valueGetMap.remove(it.key)
                valueSetMap.remove(it.key)
            }
            //endregion

            //region Add per reflection found fields
            c.fields.forEach {
                // Only instance fields that are not final, i.e. Kotlin vars or Java non-final
                // fields, are bound.
                if (!Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers)) {
                    // A surviving getter/setter pair wins over a field of the same name.
                    if (!setMap.containsKey(it.name) && !getMap.containsKey(it.name)) {
                        val name = it.name
                        // Field indexing via it[this] is Field.get on the receiver.
                        rawGetMap[name] = { it[this] }
                        val writeAsString = it.getAnnotation(WriteAsString::class.java) != null
                        val fieldType = it.type

                        if (writeAsString) {
                            // The branches below install their own getter only when this one was
                            // not set.
                            getMap[name] = { it[this].toString() }
                        }

                        when {
                            // Unlike the method setters, primitive field conversion never swallows
                            // errors.
                            fieldType.isPrimitive -> {
                                setMap[name] = { value ->
                                    currentParseValueForErrors = "Primitive field value $name in $c"
                                    if (value != null) {
                                        val annotation = it.getAnnotation(NumberRange::class.java)
                                        if (annotation != null) {
                                            it.set(this, convertNumberTo(value, fieldType, annotation.from, annotation.to))
                                        } else {
                                            it.set(this, convertNumberTo(value, fieldType))
                                        }
                                    }
                                }

                                if (!writeAsString) {
                                    getMap[name] = { it[this] }
                                }
                            }

                            String::class.java.isAssignableFrom(fieldType) -> {
                                setMap[name] = { value ->
                                    currentParseValueForErrors = "String value $name in $c"
                                    it.set(this, value.toString())
                                }
                                if (!writeAsString) {
                                    getMap[name] = { it[this] }
                                }
                            }

                            else -> {
                                // The converted value is assigned directly; Field.set throws
                                // IllegalArgumentException if its type does not fit.
                                setMap[name] = { value ->
                                    currentParseValueForErrors = "Value $name in $c of type $fieldType"
                                    it.set(this, readObject(value, fieldType))
                                }

                                if (!writeAsString) {
                                    getMap[name] = {
                                        @Suppress("USELESS_CAST")
                                        val value: Any? = it[this]
                                        value?.let { getReader(it.javaClass).writeObject(it) }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //endregion

            if (!Modifier.isAbstract(c.modifiers)) {
                //region Scan the annotations of get and set and store the default values of all that are not @Required
                rawGetMap.forEach { getterEntry ->
                    var name = getterEntry.key
                    val getter = getterEntry.value

                    if (name.startsWith("get")) {
                        name = name.substring(3).decapitalize()
                    }

                    // Annotations from every get or set method matching the property name, and
                    // from a field of that name, are pooled so Required can sit on any of them.
                    val annotations = mutableListOf<Annotation>()
                    c.methods.forEach {
                        var methodName = it.name
                        if (methodName.startsWith("get") || methodName.startsWith("set")) {
                            // Kotlin renames methods with qualifiers (like internal) to set.. and get...$suffix
                            methodName = methodName.substring(3).substringBefore("$").decapitalize()
                        }
                        if (name == methodName) {
                            annotations.addAll(it.annotations)
                        }
                    }

                    c.fields.find { it.name == name }?.let {
                        annotations.addAll(it.annotations)
                    }

                    // A fresh instance is constructed for each non-Required property and its raw
                    // getter is read to obtain the default.
                    if (annotations.none { it is Required }) {
                        val instance = try {
                            c.newInstance()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // A failing no-argument constructor ends init here, so properties not
                            // yet visited get no default and are always written.
                            return
                        }


                        try {
                            val value = getter(instance)
                            valueDefaultMap[name] = value
                        } catch (e: java.lang.reflect.InvocationTargetException) {
                            // An unset lateinit property raises
                            // UninitializedPropertyAccessException inside the reflective call; it
                            // is skipped quietly and no default is stored.
                            if (e.targetException.javaClass != UninitializedPropertyAccessException::class.java) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                //endregion
            }
        }

        init {
            // Primitives, boxed types, arrays and enums have no properties to scan; their readers
            // only use the type branches of readObject and writeObject.
            if (!PRIMITIVE_NAMES.contains(c.simpleName.lowercase()) && !c.isArray && !c.isPrimitive && !c.isEnum) {
                init()
            }
        }


        @Suppress("UNCHECKED_CAST")
        fun readObjectMap(hashMap: Map<String, Any?>): T {
            try {
                // A static fromValue(Map) declared on the class takes over construction entirely;
                // invoke(null) only works for a static method.
                return c.getDeclaredMethod("fromValue", Map::class.java).invoke(null, hashMap) as T
            } catch (e: NoSuchMethodException) {
                try {
                    // Otherwise a no-argument instance receives each entry through setValue; any
                    // failure is printed and rethrown as a bare RuntimeException.
                    val instance = c.newInstance()

                    hashMap.forEach {
                        setValue(instance, it.key, it.value)
                    }

                    return instance
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw RuntimeException()
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun readObject(value: Any?, type: Class<*>): Any? {
            // Parse hooks are tried before any type check, so a class with parse, forValue or
            // parseRaw reads from any input its hook accepts.
            return readParsableTypes(value, type)
                ?: when {
                    value == null -> null
                    type.isArray && type.componentType.isPrimitive -> readPrimaryArray(value, type)
                    type.isArray -> readObjectArray(value, type)
                    List::class.java.isAssignableFrom(type) -> throw RuntimeException("List<> type is unsupported, use Array instead. readObject: $value, $type")
                    // Names are normalized before lookup, e.g. "top-left" and "top/left" both
                    // become "TOP_LEFT".
                    type.isEnum -> (type as Class<Enum<*>>).let { enumType ->
                        val constantName = value.toString().uppercase().replace("-", "_").replace("/", "_")
                        // Same as Enum.valueOf: the constant of that name, else IllegalArgumentException.
                        return enumType.enumConstants.firstOrNull { it.name == constantName }
                            ?: throw IllegalArgumentException("No enum constant ${enumType.name}.$constantName")
                    }

                    // A value that already has the target type, such as a Map for a Map property,
                    // passes through unchanged.
                    type.isAssignableFrom(value.javaClass) -> value
                    // Boxed number targets are converted, e.g. a Double input to a Long property.
                    PRIMITIVE_NAMES.contains(type.simpleName.lowercase()) -> convertNumberTo(value, type)
                    else -> {
                        getReader(type).let {
                            when {
                                // A type with parseRaw reads any value via readRaw; otherwise only
                                // a map can become an object, and anything else is logged and
                                // yields null.
                                it.hasParser -> it.readRaw(value)
                                value is Map<*, *> -> it.readObjectMap(value as Map<String, Any?>)
                                else -> {
                                    Log.e("ImglyConfigLoader", "$currentParseValueForErrors = $value not convertible to $type, mapper not match.")
                                    null
                                }
                            }
                        }
                    }
                }
        }

        private fun readObjectArray(obj: Any?, type: Class<*>): Array<Any?> {
            // Input must be an ArrayList; each element is converted to the component type, and
            // null elements are not accepted.
            val list = obj as ArrayList<*>
            val componentType = type.componentType
                ?: throw RuntimeException("Configuration try to read Array without componentType $obj")
            val array = java.lang.reflect.Array.newInstance(componentType, list.size) as Array<Any?>

            list.forEachIndexed { index, value ->
                currentParseValueForErrors = "A Array Value at index $index in $c of type $type"
                array[index] = readObject(value!!, componentType)
            }
            return array
        }

        private fun readPrimaryArray(obj: Any?, type: Class<*>): Any {
            val list = obj as ArrayList<*>
            val componentType = type.componentType
                ?: throw RuntimeException("$currentParseValueForErrors try to read Array without componentType $obj")

            // Elements are narrowed per component type, e.g. [1, 2.5] for an int array becomes [1,
            // 2].
            return when (componentType.name) {
                "int" -> IntArray(list.size) { index -> (list[index] as Number).toInt() }
                "long" -> LongArray(list.size) { index -> (list[index] as Number).toLong() }
                "double" -> DoubleArray(list.size) { index -> (list[index] as Number).toDouble() }
                "float" -> FloatArray(list.size) { index -> (list[index] as Number).toFloat() }
                "boolean" -> BooleanArray(list.size) { index -> list[index] as Boolean }
                "short" -> ShortArray(list.size) { index -> (list[index] as Number).toShort() }
                "char" -> CharArray(list.size) { index -> (list[index] as Number).toInt().toChar() }
                "byte" -> ByteArray(list.size) { index -> (list[index] as Number).toByte() }
                else -> throw RuntimeException("$currentParseValueForErrors can't convert native array of type: $type from value: $obj")
            }
        }

        /**
         * Cases are checked in order: strings and WriteAsString classes become text; writeRaw
         * takes precedence over structure; arrays and lists become lists and maps become maps,
         * each element written by its own runtime-class reader; boxed numbers are normalized. Any
         * other class becomes a map of getter outputs.
         */
        fun writeObject(obj: Any?): Any? {
            return when {
                obj == null -> null
                String::class.java.isAssignableFrom(c) || c.getAnnotation(WriteAsString::class.java) != null -> obj.toString()
                hasWriter -> writeRaw(obj as T)
                c.isArray -> (obj as Array<*>).map { it?.let { getReader(it.javaClass).writeObject(it) } }
                List::class.java.isAssignableFrom(c) -> (obj as List<*>).map { it?.let { getReader(it.javaClass).writeObject(it) } }
                Map::class.java.isAssignableFrom(c) ->
                    (obj as Map<*, *>).map {
                        (getReader(it.key!!.javaClass).writeObject(it.key) as Any) to it.value?.let {
                            getReader(it.javaClass).writeObject(it)
                        }
                    }.toMap()
                PRIMITIVE_NAMES.contains(c.simpleName.lowercase()) -> convertNumberTo(obj, c)
                c.isPrimitive -> obj
                else -> valueGetMap
                    .filterNot {
                        // Comparison uses equals, e.g. with a default scale of 1.0, an object
                        // holding 1.0 omits "scale" while 2.0 writes "scale" to 2.0; arrays
                        // compare by identity, so array properties are written unless they are the
                        // same instance.
                        valueDefaultMap.containsKey(it.key) && valueDefaultMap[it.key] == valueRawGetMap[it.key]?.invoke(obj as T)
                    }
                    .map {
                        it.key to it.value.invoke(obj as T)
                    }.toMap()
            }
        }

        fun writeRaw(obj: T): Any? {
            // The writeRaw method's result is itself written by the reader of its runtime class,
            // so it can return a map, list or primitive.
            return if (obj == null) null else valueRawGetMap["writeRaw"]!!.invoke(obj)?.let { getReader(it.javaClass).writeObject(it) }
        }

        /**
         * A fresh instance receives the whole value through the stored parseRaw setter; any
         * failure is logged and yields null, letting readObject return null.
         */
        fun readRaw(value: Any?): Any? {
            if (value == null) return null
            return try {
                val instance = c.newInstance()
                val parseRaw = valueSetMap["parseRaw"]!!
                parseRaw.invoke(instance, value)
                instance
            } catch (e: Exception) {
                Log.i("Tag", "${e.message} ${e.stackTrace}")
                null
            }
        }

        fun setValue(obj: T, id: String, value: Any?) {
            // Unknown keys are logged with a stack trace rather than thrown, so one unsupported
            // entry does not abort reading the rest.
            valueSetMap[id]?.let {
                it.invoke(obj, value)
            } ?: run {
                val warning = "Configuration contains unsupported value $id in $obj"
                Log.e(
                    "ImglyConfigLoader", "$warning: \n${Trace.stackAll()}"
                )
            }
        }



        fun readParsableTypes(value: Any?, type: Class<*>): Any? {
            try {

                var parseMethod: Method? = null

                // Public methods include inherited ones; a later candidate replaces the current
                // one when it is declared in the same class or a subclass, e.g. parseRaw in a
                // subclass beats parse in its base class.
                for (method in type.methods) {
                    if (method.name in PARSE_METHODS) {
                        if (parseMethod == null || parseMethod.declaringClass.isAssignableFrom(method.declaringClass)) {
                            parseMethod = method
                        }
                    }
                }
                if (parseMethod != null) {
                    val paramType = parseMethod.parameterTypes[0]
                    var parseValue: Any? = value

                    // The parameter type is checked against the target type, not the value; if it
                    // cannot take the target type, the value is stringified for a String parameter
                    // and null is passed otherwise.
                    if (!paramType.isAssignableFrom(type)) {
                        parseValue = when {
                            String::class.java.isAssignableFrom(paramType) -> parseValue.toString()
                            else -> null
                        }
                    }

                    // A static hook's return value is the result; an instance hook runs on a new
                    // instance, which is returned regardless of what the hook returns.
                    return if (Modifier.isStatic(parseMethod.modifiers)) {
                        parseMethod.invoke(null, parseValue)
                    } else {
                        type.newInstance().also { parseMethod.invoke(it, parseValue) }
                    }
                }
            } catch (e: InvocationTargetException) {
                // Only failures thrown by the hook itself are caught; the method then returns null
                // so readObject falls through to its other branches.
                e.printStackTrace()
            }
            return null
        }
    }
}
