/*
 * Converts SaveUserRequestBody to and from a JSON object with 27 fixed keys using Moshi. Each key
 * is read or written through one of a few per-type delegate adapters, built once in the
 * constructor from the supplied Moshi instance. While reading, the adapter records in a bitmask
 * which keys appeared. If every key was present, it calls the data class constructor directly.
 * Otherwise it looks up a reflective constructor that takes the mask, caches it, and uses it so
 * that absent properties get their declared defaults. Writing always emits every key in the same
 * fixed order, whatever keys the object was read from.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Keeps no per-call state; the only mutable field is the cached constructor, so one instance can
 * serve repeated reads and writes.
 */
class SaveUserRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SaveUserRequestBody>() {
    /**
     * The position of each name here is the index selectName returns, and fromJson's when branches
     * and mask bits depend on that exact order: for example, "activityLevel" is index 5 and clears
     * bit 5. Adding or reordering a name means changing the matching branch, bit and constructor
     * argument together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "birthday", "height",
            "weight", "gender", "activityLevel", "wakeUp", "goToSleep", "pushNotificationCount",
            "appNotificationCount", "lightNotificationCount", "underArmourUserId", "fitbitUserId",
            "withingsUserId", "connectedToGoogleFit", "timeZone", "elevationInMetric",
            "heightInMetric", "degreesInMetric", "fluidInMetric", "weightInMetric", "email",
            "goal", "pushNotificationAlways", "lightType", "bottleVendors", "sipGlow")

    /**
     * Shared by every String? property: name, gender, the three service user ids,
     * connectedToGoogleFit, timeZone and email.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java ,
            emptySet(), "name")

    private val nullableParseDateObjectAdapter:
            JsonAdapter<ParseDateObject?> = moshi.adapter<ParseDateObject?>(ParseDateObject::class.java,
            emptySet(), "birthday")

    /**
     * javaObjectType selects the boxed Double, so height and weight can hold null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
            emptySet(), "height")

    /**
     * Int::class.java is the primitive int type, so this adapter serves only the non-null Int
     * properties: activityLevel, the three notification counts and lightType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "activityLevel")

    /**
     * The primitive boolean type, used only for the non-null Boolean properties: the five metric
     * flags, pushNotificationAlways and sipGlow.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "elevationInMetric")

    private val nullableNumberAdapter:
            JsonAdapter<Number?> = moshi.adapter<Number?>(Number::class.java, emptySet(),
            "goal")

    /**
     * Built from a parameterized Map<String, String> type, so both the keys and the values of
     * bottleVendors are read and written as strings.
     */
    private val nullableMapOfStringStringAdapter:
            JsonAdapter<Map<String, String>?> = moshi.adapter<Map<String, String>?>(Types.newParameterizedType(
                    Map::class.java, String::class.java, String::class.java), emptySet(),
            "bottleVendors")

    @Volatile
    private var constructorRef: Constructor<SaveUserRequestBody>? = null

    /**
     * The capacity 41 is exactly the length of the built text,
     * GeneratedJsonAdapter(SaveUserRequestBody).
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SaveUserRequestBody").append(')')
    }

    /**
     * Each known key is decoded into a local and clears its bit in mask0, and unknown keys are
     * skipped. After the object closes, the mask decides between the direct constructor and the
     * default-aware reflective one.
     */
    override fun fromJson(reader: JsonReader): SaveUserRequestBody {
        // One local per property. Nullable ones start at null, which is also what reaches the
        // constructor when their key is absent, where the set mask bit makes it ignored.
        var name: String? = null
        var birthday: ParseDateObject? = null
        var height: Double? = null
        var weight: Double? = null
        var gender: String? = null
        // The non-null Int and Boolean locals start at 0 or false rather than null. On the
        // reflective path, newInstance must unbox them into primitive parameters and would throw
        // on null. The placeholder is ignored whenever the property's mask bit is still set.
        var activityLevel: Int? = 0
        var wakeUp: ParseDateObject? = null
        var goToSleep: ParseDateObject? = null
        var pushNotificationCount: Int? = 0
        var appNotificationCount: Int? = 0
        var lightNotificationCount: Int? = 0
        var underArmourUserId: String? = null
        var fitbitUserId: String? = null
        var withingsUserId: String? = null
        var connectedToGoogleFit: String? = null
        var timeZone: String? = null
        var elevationInMetric: Boolean? = false
        var heightInMetric: Boolean? = false
        var degreesInMetric: Boolean? = false
        var fluidInMetric: Boolean? = false
        var weightInMetric: Boolean? = false
        var email: String? = null
        var goal: Number? = null
        var pushNotificationAlways: Boolean? = false
        var lightType: Int? = 0
        var bottleVendors: Map<String, String>? = null
        var sipGlow: Boolean? = false
        // Bit i set means key i has not been read yet. Starting at -1 sets all 32 bits, and the
        // five bits above bit 26 are never cleared. A key that appears twice clears the same bit
        // again, so the last value read wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Matching against the precompiled options gives the name's index in that list, or -1
            // for any name not in it.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted and still clears the bit. An explicit null therefore
                    // replaces the property's default with null instead of leaving the default in
                    // place.
                    name = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    birthday = nullableParseDateObjectAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    height = nullableDoubleAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    weight = nullableDoubleAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 3).inv()
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 4).inv()
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // For non-null properties, a JSON null yields no value. Util.unexpectedNull
                    // builds the exception that stops parsing, naming the property, the JSON key
                    // and the reader's position.
                    activityLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityLevel",
                            "activityLevel", reader)
                    // $mask = $mask and (1 shl 5).inv()
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    wakeUp = nullableParseDateObjectAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 6).inv()
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    goToSleep = nullableParseDateObjectAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 7).inv()
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    pushNotificationCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "pushNotificationCount", "pushNotificationCount", reader)
                    // $mask = $mask and (1 shl 8).inv()
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    appNotificationCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "appNotificationCount", "appNotificationCount", reader)
                    // $mask = $mask and (1 shl 9).inv()
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    lightNotificationCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lightNotificationCount", "lightNotificationCount", reader)
                    // $mask = $mask and (1 shl 10).inv()
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    underArmourUserId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 11).inv()
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    fitbitUserId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 12).inv()
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    withingsUserId = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 13).inv()
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    connectedToGoogleFit = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 14).inv()
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    timeZone = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 15).inv()
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    // The Booleans follow the same rule as the Int properties: a JSON null ends
                    // parsing instead of falling back to false.
                    elevationInMetric = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("elevationInMetric", "elevationInMetric",
                            reader)
                    // $mask = $mask and (1 shl 16).inv()
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    heightInMetric = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("heightInMetric", "heightInMetric", reader)
                    // $mask = $mask and (1 shl 17).inv()
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    degreesInMetric = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("degreesInMetric", "degreesInMetric",
                            reader)
                    // $mask = $mask and (1 shl 18).inv()
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    fluidInMetric = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fluidInMetric", "fluidInMetric", reader)
                    // $mask = $mask and (1 shl 19).inv()
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    weightInMetric = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("weightInMetric", "weightInMetric",
                            reader)
                    // $mask = $mask and (1 shl 20).inv()
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 21).inv()
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    goal = nullableNumberAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 22).inv()
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    pushNotificationAlways = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pushNotificationAlways",
                            "pushNotificationAlways", reader)
                    // $mask = $mask and (1 shl 23).inv()
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    lightType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lightType", "lightType", reader)
                    // $mask = $mask and (1 shl 24).inv()
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    // The map adapter consumes the whole nested object, leaving the reader at the
                    // next key of the outer object.
                    bottleVendors = nullableMapOfStringStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 25).inv()
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    sipGlow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sipGlow", "sipGlow", reader)
                    // $mask = $mask and (1 shl 26).inv()
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the entire value, including any nested object or array,
                    // so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so a caller or enclosing adapter finds the reader just past
        // this object.
        reader.endObject()
        // All 27 properties were read, so no defaults are needed
        return if (mask0 == 0xf8000000.toInt()) {
            // The !! operators here cannot fail: those locals start non-null and are only ever
            // assigned non-null values.
            SaveUserRequestBody(
                name = name,
                birthday = birthday,
                height = height,
                weight = weight,
                gender = gender,
                activityLevel = activityLevel!!,
                wakeUp = wakeUp,
                goToSleep = goToSleep,
                pushNotificationCount = pushNotificationCount!!,
                appNotificationCount = appNotificationCount!!,
                lightNotificationCount = lightNotificationCount!!,
                underArmourUserId = underArmourUserId,
                fitbitUserId = fitbitUserId,
                withingsUserId = withingsUserId,
                connectedToGoogleFit = connectedToGoogleFit,
                timeZone = timeZone,
                elevationInMetric = elevationInMetric!!,
                heightInMetric = heightInMetric!!,
                degreesInMetric = degreesInMetric!!,
                fluidInMetric = fluidInMetric!!,
                weightInMetric = weightInMetric!!,
                email = email,
                goal = goal,
                pushNotificationAlways = pushNotificationAlways!!,
                lightType = lightType!!,
                bottleVendors = bottleVendors,
                sipGlow = sipGlow!!
            )
        } else {
            // Taken whenever any key was missing. The lookup targets Kotlin's default-argument
            // constructor, which takes the 27 property parameters followed by an int mask and a
            // DefaultConstructorMarker; its primitive class objects match the non-null Int and
            // Boolean properties. Example: if only "birthday" was absent, mask0 is 0xf8000002, and
            // bit 1 tells the constructor to use birthday's default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SaveUserRequestBody> = this.constructorRef ?: 
                    SaveUserRequestBody::class.java.getDeclaredConstructor(
                    String::class.java, ParseDateObject::class.java, Double::class.javaObjectType,
                    Double::class.javaObjectType, String::class.java, Int::class.java,
                    ParseDateObject::class.java, ParseDateObject::class.java, Int::class.java,
                    Int::class.java, Int::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Boolean::class.java,
                    Boolean::class.java, Boolean::class.java, Boolean::class.java,
                    Boolean::class.java, String::class.java, Number::class.java, Boolean::class.java,
                    Int::class.java, Map::class.java, Boolean::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stored once found, so later reads with missing keys skip the reflective lookup.
                this.constructorRef = it
            }

            // Arguments must follow the declared parameter order exactly. The mask is passed
            // through unchanged, and the marker argument is always null.
            localConstructor.newInstance(
                name, // 0
                birthday, // 1
                height, // 2
                weight, // 3
                gender, // 4
                activityLevel, // 5
                wakeUp, // 6
                goToSleep, // 7
                pushNotificationCount, // 8
                appNotificationCount, // 9
                lightNotificationCount, // 10
                underArmourUserId, // 11
                fitbitUserId, // 12
                withingsUserId, // 13
                connectedToGoogleFit, // 14
                timeZone, // 15
                elevationInMetric, // 16
                heightInMetric, // 17
                degreesInMetric, // 18
                fluidInMetric, // 19
                weightInMetric, // 20
                email, // 21
                goal, // 22
                pushNotificationAlways, // 23
                lightType, // 24
                bottleVendors, // 25
                sipGlow, // 26
                mask0, // $mask
                null // DefaultConstructorMarker
            )
        }
    }

    /**
     * Writes all 27 keys in the same order as the options list, regardless of their values. A null
     * nullable property is handed to its adapter as null; whether its key then appears in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SaveUserRequestBody?) {
        // Failing early keeps the rest of the method free of null checks; a null root value is
        // only supported through the nullSafe() wrapper.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("birthday")
        nullableParseDateObjectAdapter.toJson(writer, value_.birthday)
        writer.name("height")
        nullableDoubleAdapter.toJson(writer, value_.height)
        writer.name("weight")
        nullableDoubleAdapter.toJson(writer, value_.weight)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("activityLevel")
        // Non-null Int and Boolean properties always produce a JSON value, so their keys are
        // always present in the output.
        intAdapter.toJson(writer, value_.activityLevel)
        writer.name("wakeUp")
        nullableParseDateObjectAdapter.toJson(writer, value_.wakeUp)
        writer.name("goToSleep")
        nullableParseDateObjectAdapter.toJson(writer, value_.goToSleep)
        writer.name("pushNotificationCount")
        intAdapter.toJson(writer, value_.pushNotificationCount)
        writer.name("appNotificationCount")
        intAdapter.toJson(writer, value_.appNotificationCount)
        writer.name("lightNotificationCount")
        intAdapter.toJson(writer, value_.lightNotificationCount)
        writer.name("underArmourUserId")
        nullableStringAdapter.toJson(writer, value_.underArmourUserId)
        writer.name("fitbitUserId")
        nullableStringAdapter.toJson(writer, value_.fitbitUserId)
        writer.name("withingsUserId")
        nullableStringAdapter.toJson(writer, value_.withingsUserId)
        writer.name("connectedToGoogleFit")
        nullableStringAdapter.toJson(writer, value_.connectedToGoogleFit)
        writer.name("timeZone")
        nullableStringAdapter.toJson(writer, value_.timeZone)
        writer.name("elevationInMetric")
        booleanAdapter.toJson(writer, value_.elevationInMetric)
        writer.name("heightInMetric")
        booleanAdapter.toJson(writer, value_.heightInMetric)
        writer.name("degreesInMetric")
        booleanAdapter.toJson(writer, value_.degreesInMetric)
        writer.name("fluidInMetric")
        booleanAdapter.toJson(writer, value_.fluidInMetric)
        writer.name("weightInMetric")
        booleanAdapter.toJson(writer, value_.weightInMetric)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("goal")
        nullableNumberAdapter.toJson(writer, value_.goal)
        writer.name("pushNotificationAlways")
        booleanAdapter.toJson(writer, value_.pushNotificationAlways)
        writer.name("lightType")
        intAdapter.toJson(writer, value_.lightType)
        writer.name("bottleVendors")
        // Each map entry becomes a string member of a nested JSON object under the bottleVendors
        // key.
        nullableMapOfStringStringAdapter.toJson(writer, value_.bottleVendors)
        writer.name("sipGlow")
        booleanAdapter.toJson(writer, value_.sipGlow)
        // Every name written above has been followed by exactly one value from its delegate
        // adapter, which closing the object requires.
        writer.endObject()
    }
}
