/*
 * Converts DayRequestObject to and from a JSON object with eighteen named fields, using one
 * delegate adapter per value type, each resolved from the Moshi instance when the adapter is
 * built. Reading matches each name against a fixed options table, stores the value in a local and
 * clears that field's bit in a mask; unknown names are skipped. When every field appeared, the
 * constructor is called directly. Otherwise a cached reflective constructor receives the mask, so
 * omitted fields are left to the class's defaults. Writing emits all eighteen names in the same
 * order.
 */
package velnora.com.tellarix.hidrateandroid.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the delegate adapters are resolved; the adapter keeps no
 * reference to it.
 */
class DayRequestObjectJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DayRequestObject>() {

    @Volatile
    private var constructorRef: Constructor<DayRequestObject>? = null

    /**
     * selectName returns indexes 0 to 17 in this order, so the when branches in fromJson and their
     * mask bits must change together with this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("altitude",
            "steps", "user", "rank", "recommendedGoal", "date", "isLocationUsed", "humidity",
            "goal", "temperature", "location", "totalAmount", "totalBottleAmount", "totalVolumeAmount",
            "hydrationScore", "goalLog", "hourlyGoals", "lastCalculated")

    /**
     * Shared by all seven Int? fields: altitude, steps, rank, humidity, totalAmount,
     * totalBottleAmount and totalVolumeAmount.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "altitude")

    /**
     * Serves both user and location.
     */
    private val nullableParsePointerObjectAdapter: JsonAdapter<ParsePointerObject?> =
            moshi.adapter(ParsePointerObject::class.java, emptySet(), "user")

    /**
     * Serves recommendedGoal, goal and temperature.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "recommendedGoal")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "date")

    /**
     * Typed to the primitive boolean, so a JSON null for isLocationUsed is rejected in fromJson
     * instead of being stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isLocationUsed")

    private val nullableHydrationScoreRequestObjectAdapter: JsonAdapter<HydrationScoreRequestObject?> =
            moshi.adapter(HydrationScoreRequestObject::class.java, emptySet(), "hydrationScore")

    private val nullableGoalLogAdapter: JsonAdapter<GoalLog?> = moshi.adapter(GoalLog::class.java,
            emptySet(), "goalLog")

    private val nullableHourlyGoalsAdapter: JsonAdapter<HourlyGoals?> =
            moshi.adapter(HourlyGoals::class.java, emptySet(), "hourlyGoals")

    private val nullableParseDateObjectAdapter: JsonAdapter<ParseDateObject?> =
            moshi.adapter(ParseDateObject::class.java, emptySet(), "lastCalculated")

    /**
     * The capacity 38 is the exact length of the result: 21 characters before the type name, 16
     * for the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DayRequestObject").append(')')
    }

    override fun fromJson(reader: JsonReader): DayRequestObject {
        var altitude: Int? = null
        var steps: Int? = null
        var user: ParsePointerObject? = null
        var rank: Int? = null
        var recommendedGoal: Float? = null
        var date: String? = null
        // false is only a placeholder; when the name is absent, bit 6 stays set and the value is
        // left to the defaults constructor.
        var isLocationUsed: Boolean? = false
        var humidity: Int? = null
        var goal: Float? = null
        var temperature: Float? = null
        var location: ParsePointerObject? = null
        var totalAmount: Int? = null
        var totalBottleAmount: Int? = null
        var totalVolumeAmount: Int? = null
        var hydrationScore: HydrationScoreRequestObject? = null
        var goalLog: GoalLog? = null
        var hourlyGoals: HourlyGoals? = null
        var lastCalculated: ParseDateObject? = null
        // Starts with every bit set; reading field n clears bit n, so bits 0 to 17 record which
        // names appeared. A repeated name clears the same bit again and its later value wins.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    altitude = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    steps = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    user = nullableParsePointerObjectAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    rank = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    recommendedGoal = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    date = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    isLocationUsed = booleanAdapter.fromJson(reader)
                    if (isLocationUsed == null) {
                        // A present but null isLocationUsed fails with a JsonDataException naming
                        // the field and reader path, while the other seventeen fields accept null.
                        throw Util.unexpectedNull("isLocationUsed", "isLocationUsed", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    humidity = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    goal = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    temperature = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    location = nullableParsePointerObjectAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    totalAmount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    totalBottleAmount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    totalVolumeAmount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    hydrationScore = nullableHydrationScoreRequestObjectAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    goalLog = nullableGoalLogAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    hourlyGoals = nullableHourlyGoalsAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    lastCalculated = nullableParseDateObjectAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, nested objects included, are consumed, so
                    // extra fields in the body are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffc0000 has only bits 18 to 31 set, meaning bits 0 to 17 were all cleared and every
        // name was seen. Example: a body with only altitude and date leaves mask 0xffffffde, which
        // takes the reflective branch.
        return if (mask == 0xfffc0000.toInt()) {
            // All parameters present, invoke the constructor.
            DayRequestObject(
                    altitude = altitude,
                    steps = steps,
                    user = user,
                    rank = rank,
                    recommendedGoal = recommendedGoal,
                    date = date,
                    isLocationUsed = isLocationUsed!!,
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
            // Reflectively invoke the synthetic defaults constructor.
            val constructorRef = this.constructorRef
                    ?: DayRequestObject::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            Int::class.javaObjectType, ParsePointerObject::class.java, Int::class.javaObjectType, Float::class.javaObjectType,
                            String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaObjectType, Float::class.javaObjectType,
                            Float::class.javaObjectType, ParsePointerObject::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                            Int::class.javaObjectType, HydrationScoreRequestObject::class.java, GoalLog::class.java, HourlyGoals::class.java,
                            ParseDateObject::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Arguments follow the parameter order, then the mask, whose set bits mark parameters
            // to take their defaults, then null for the marker parameter. An absent field's local
            // is still null here and is passed along with its bit set.
            constructorRef.newInstance(
                    altitude,
                    steps,
                    user,
                    rank,
                    recommendedGoal,
                    date,
                    isLocationUsed,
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
                    mask,
                    null
            )
        }
    }

    /**
     * Writes all eighteen names in options order; a null field goes through its nullable delegate,
     * so whether it appears as null or is dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: DayRequestObject?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("altitude")
        nullableIntAdapter.toJson(writer, value.altitude)
        writer.name("steps")
        nullableIntAdapter.toJson(writer, value.steps)
        writer.name("user")
        nullableParsePointerObjectAdapter.toJson(writer, value.user)
        writer.name("rank")
        nullableIntAdapter.toJson(writer, value.rank)
        writer.name("recommendedGoal")
        nullableFloatAdapter.toJson(writer, value.recommendedGoal)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value.date)
        writer.name("isLocationUsed")
        booleanAdapter.toJson(writer, value.isLocationUsed)
        writer.name("humidity")
        nullableIntAdapter.toJson(writer, value.humidity)
        writer.name("goal")
        nullableFloatAdapter.toJson(writer, value.goal)
        writer.name("temperature")
        nullableFloatAdapter.toJson(writer, value.temperature)
        writer.name("location")
        nullableParsePointerObjectAdapter.toJson(writer, value.location)
        writer.name("totalAmount")
        nullableIntAdapter.toJson(writer, value.totalAmount)
        writer.name("totalBottleAmount")
        nullableIntAdapter.toJson(writer, value.totalBottleAmount)
        writer.name("totalVolumeAmount")
        nullableIntAdapter.toJson(writer, value.totalVolumeAmount)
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
