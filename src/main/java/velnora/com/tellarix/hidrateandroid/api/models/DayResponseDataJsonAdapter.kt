/*
 * Converts DayResponseData to and from a JSON object with Moshi, handing each value to one of the
 * per-type adapters created once in the constructor. fromJson matches each key by its position in
 * options and clears that position's bit in mask0. When all 22 keys appear, it calls the primary
 * constructor directly. Otherwise it goes through a default-argument constructor, found by
 * reflection and cached in constructorRef, which fills the absent fields from their declared
 * defaults. toJson writes all 22 names in one fixed order no matter what the values are.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DayResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DayResponseData>() {
    /**
     * A name's position in this list is the index selectName returns and also the mask0 bit
     * cleared for it, so the list order must match the when branches and the constructor parameter
     * order; for example "rank" is index 7 and clears bit 0x80.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("objectId", "createdAt",
            "updatedAt", "pushesSent", "altitude", "steps", "user", "rank", "recommendedGoal",
            "date", "locationUsed", "humidity", "goal", "temperature", "location", "totalAmount",
            "totalBottleAmount", "totalVolumeAmount", "hydrationScore", "goalLog", "hourlyGoals",
            "lastCalculated")

    /**
     * Every field of the same value type shares one adapter, so the name argument only labels the
     * first field that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "objectId")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "pushesSent")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "altitude")

    private val nullableParsePointerObjectAdapter: JsonAdapter<ParsePointerObject?> =
            moshi.adapter(ParsePointerObject::class.java, emptySet(), "user")

    /**
     * This is the only non-nullable field adapter, because locationUsed is the only property that
     * cannot hold null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "locationUsed")

    private val nullableHydrationScoreRequestObjectAdapter:
            JsonAdapter<HydrationScoreRequestObject?> = moshi.adapter(
                    HydrationScoreRequestObject::class.java, emptySet(), "hydrationScore")

    private val nullableGoalLogAdapter: JsonAdapter<GoalLog?> = moshi.adapter(GoalLog::class.java,
            emptySet(), "goalLog")

    private val nullableHourlyGoalsAdapter: JsonAdapter<HourlyGoals?> =
            moshi.adapter(HourlyGoals::class.java, emptySet(), "hourlyGoals")

    private val nullableParseDateObjectAdapter: JsonAdapter<ParseDateObject?> =
            moshi.adapter(ParseDateObject::class.java, emptySet(), "lastCalculated")

    @Volatile
    private var constructorRef: Constructor<DayResponseData>? = null

    /**
     * Used only for diagnostics; the number is just an initial buffer capacity.
     */
    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("DayResponseData").append(')')
        }
    }

    /**
     * Each branch overwrites its variable, so a repeated key keeps its last value. The reader must
     * be positioned at an object, because beginObject rejects a bare JSON null unless this adapter
     * is wrapped in nullSafe.
     */
    override fun fromJson(reader: JsonReader): DayResponseData? {
        reader.beginObject()
        var objectId: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var pushesSent: Int? = null
        var altitude: Float? = null
        var steps: Float? = null
        var user: ParsePointerObject? = null
        var rank: Int? = null
        var recommendedGoal: Float? = null
        var date: String? = null
        // Starts as false rather than null so the reflective path has a value to pass for the
        // primitive boolean parameter when the key is absent; bit 10 is still set then, so the
        // constructor uses the declared default instead.
        var locationUsed: Boolean? = false
        var humidity: Float? = null
        var goal: Float? = null
        var temperature: Float? = null
        var location: ParsePointerObject? = null
        var totalAmount: Float? = null
        var totalBottleAmount: Float? = null
        var totalVolumeAmount: Float? = null
        var hydrationScore: HydrationScoreRequestObject? = null
        var goalLog: GoalLog? = null
        var hourlyGoals: HourlyGoals? = null
        var lastCalculated: ParseDateObject? = null
        // With all 32 bits set, every field counts as absent. Reading the key at option n clears
        // bit n, and an explicit JSON null still counts as present, so a null read this way
        // overrides the declared default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    objectId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    pushesSent = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    altitude = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    steps = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    user = nullableParsePointerObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    rank = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    recommendedGoal = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // A JSON null here throws a JsonDataException that names the field, so
                    // locationUsed is never stored as null.
                    locationUsed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationUsed",
                            "locationUsed", reader)

                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    humidity = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    goal = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    temperature = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    location = nullableParsePointerObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    totalAmount = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    totalBottleAmount = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    totalVolumeAmount = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    hydrationScore = nullableHydrationScoreRequestObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    goalLog = nullableGoalLogAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    hourlyGoals = nullableHourlyGoalsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    lastCalculated = nullableParseDateObjectAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                -1 -> {
                    // selectName returned -1, meaning the name is not in options, so the name and
                    // its whole value, however deeply nested, are consumed and dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0 to 21 all cleared, with the ten unused high bits still set, equals 0xffc00000.
        // That means every key was read, so the constructor runs without reflection, and the
        // locationUsed!! below cannot fail because bit 10 is cleared only after a non-null read.
        if (mask0 == 0xffc00000.toInt()) {
            return DayResponseData(
                    objectId = objectId,
                    createdAt = createdAt,
                    updatedAt = updatedAt,
                    pushesSent = pushesSent,
                    altitude = altitude,
                    steps = steps,
                    user = user,
                    rank = rank,
                    recommendedGoal = recommendedGoal,
                    date = date,
                    locationUsed = locationUsed!!,
                    humidity = humidity,
                    goal = goal,
                    temperature = temperature,
                    location = location,
                    totalAmount = totalAmount,
                    totalBottleAmount = totalBottleAmount,
                    totalVolumeAmount = totalVolumeAmount,
                    hydrationScore = hydrationScore,
                    goalLog = goalLog,
                    hourlyGoals = hourlyGoals,
                    lastCalculated = lastCalculated
                    )

        } else {
            // At least one key was missing. Kotlin's synthetic constructor takes the 22 values
            // plus an Int mask and a DefaultConstructorMarker, and for every set bit it ignores
            // the value passed and uses the declared default. For example, JSON holding only
            // "objectId" and "date" leaves mask0 at 0xfffffdfe, so the other twenty fields take
            // their defaults.
            val localConstructor: Constructor<DayResponseData> = this.constructorRef ?:
            DayResponseData::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    ParsePointerObject::class.java,
                    Int::class.javaObjectType,
                    Float::class.javaObjectType,
                    String::class.java,
                    Boolean::class.java,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    ParsePointerObject::class.java,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    HydrationScoreRequestObject::class.java,
                    GoalLog::class.java,
                    HourlyGoals::class.java,
                    ParseDateObject::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // This stores the cached constructor, so later partial objects skip the
                // getDeclaredConstructor lookup.
                this.constructorRef = it
            }

            // The values must follow the parameter types listed above in the same order, and the
            // trailing null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                    objectId,
                    createdAt,
                    updatedAt,
                    pushesSent,
                    altitude,
                    steps,
                    user,
                    rank,
                    recommendedGoal,
                    date,
                    locationUsed,
                    humidity,
                    goal,
                    temperature,
                    location,
                    totalAmount,
                    totalBottleAmount,
                    totalVolumeAmount,
                    hydrationScore,
                    goalLog,
                    hourlyGoals,
                    lastCalculated,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every property under its JSON name in options order. Null properties go through the
     * nullable adapters, and the writer's serializeNulls setting decides whether those name/null
     * pairs appear in the output.
     */
    override fun toJson(writer: JsonWriter, value: DayResponseData?) {
        if (value == null) {
            // Only a null top-level value is rejected; callers that may pass null must use the
            // nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("objectId")
        nullableStringAdapter.toJson(writer, value.objectId)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value.updatedAt)
        writer.name("pushesSent")
        nullableIntAdapter.toJson(writer, value.pushesSent)
        writer.name("altitude")
        nullableFloatAdapter.toJson(writer, value.altitude)
        writer.name("steps")
        nullableFloatAdapter.toJson(writer, value.steps)
        writer.name("user")
        nullableParsePointerObjectAdapter.toJson(writer, value.user)
        writer.name("rank")
        nullableIntAdapter.toJson(writer, value.rank)
        writer.name("recommendedGoal")
        nullableFloatAdapter.toJson(writer, value.recommendedGoal)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value.date)
        writer.name("locationUsed")
        // locationUsed is never null, so it is always written as true or false even when
        // serializeNulls is off.
        booleanAdapter.toJson(writer, value.locationUsed)
        writer.name("humidity")
        nullableFloatAdapter.toJson(writer, value.humidity)
        writer.name("goal")
        nullableFloatAdapter.toJson(writer, value.goal)
        writer.name("temperature")
        nullableFloatAdapter.toJson(writer, value.temperature)
        writer.name("location")
        nullableParsePointerObjectAdapter.toJson(writer, value.location)
        writer.name("totalAmount")
        nullableFloatAdapter.toJson(writer, value.totalAmount)
        writer.name("totalBottleAmount")
        nullableFloatAdapter.toJson(writer, value.totalBottleAmount)
        writer.name("totalVolumeAmount")
        nullableFloatAdapter.toJson(writer, value.totalVolumeAmount)
        writer.name("hydrationScore")
        nullableHydrationScoreRequestObjectAdapter.toJson(writer, value.hydrationScore)
        writer.name("goalLog")
        nullableGoalLogAdapter.toJson(writer, value.goalLog)
        writer.name("hourlyGoals")
        nullableHourlyGoalsAdapter.toJson(writer, value.hourlyGoals)
        writer.name("lastCalculated")
        nullableParseDateObjectAdapter.toJson(writer, value.lastCalculated)
        writer.endObject()
    }
}
