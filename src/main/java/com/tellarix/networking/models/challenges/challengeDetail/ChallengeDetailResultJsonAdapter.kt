/*
 * Converts between JSON objects and ChallengeDetailResult with Moshi. fromJson matches each key
 * against a fixed options list and hands the value to a per-type adapter built once from the Moshi
 * instance, while toJson writes every property back under the same key names. Required values (id,
 * startDate, type, isUserInChallenge, challengeClosed) fail on an explicit null while being read,
 * and fail again after the object closes if they never appeared. participantCount is the one
 * property tracked with a bit mask: when it was read, the primary constructor is called directly;
 * otherwise a reflective default-argument constructor, cached in a volatile field, lets
 * ChallengeDetailResult supply its own default.
 */
package com.tellarix.networking.models.challenges.challengeDetail

import com.tellarix.networking.models.challenges.allChallenges.ParseDate
import com.tellarix.networking.models.challenges.allChallenges.UserChallengeTeam
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are resolved once here, so each read or write only uses them as fields;
 * apart from the cached constructor the adapter keeps no state between calls.
 */
class ChallengeDetailResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChallengeDetailResult>() {

    /**
     * selectName returns the position of the matched key in this list, so this order fixes the
     * numbers 0 to 19 used by the when branches in fromJson; inserting or reordering a name means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description",
            "endDate", "icon", "id", "name", "startDate", "teams", "type", "trophies",
            "participantCount", "isUserInChallenge", "completedOn", "completed",
            "challengeClosed", "maxHydrationScore", "thresholdValue", "userChallengeTeam",
            "individualStats", "challengeStatHistory", "challengeStats")

    /**
     * Shared by description, icon and name, each of which may be absent or JSON null and then
     * stays null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    private val nullableParseDateAdapter: JsonAdapter<ParseDate?> =
            moshi.adapter(ParseDate::class.java, emptySet(), "endDate")

    /**
     * Same Moshi lookup as nullableStringAdapter but typed non-null; fromJson still checks the
     * result for null because Moshi's String adapter passes a JSON null through as null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val parseDateAdapter: JsonAdapter<ParseDate> =
            moshi.adapter(ParseDate::class.java, emptySet(), "startDate")

    private val nullableListOfChallengeDetailTeamAdapter:
            JsonAdapter<List<ChallengeDetailTeam>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ChallengeDetailTeam::class.java), emptySet(), "teams")

    private val challengeDetailTypeAdapter: JsonAdapter<ChallengeDetailType> =
            moshi.adapter(ChallengeDetailType::class.java, emptySet(), "type")

    private val nullableListOfChallengeTrophyAdapter: JsonAdapter<List<ChallengeTrophy>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ChallengeTrophy::class.java),
            emptySet(), "trophies")

    /**
     * For the primitive type, Moshi's int adapter reads with nextInt, so a JSON null fails inside
     * the adapter, whereas the boxed Boolean and Double lookups below yield null for a JSON null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "participantCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isUserInChallenge")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "completed")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "maxHydrationScore")

    private val nullableUserChallengeTeamAdapter: JsonAdapter<UserChallengeTeam?> =
            moshi.adapter(UserChallengeTeam::class.java, emptySet(), "userChallengeTeam")

    private val nullableChallengeDetailStatsAdapter: JsonAdapter<ChallengeDetailStats?> =
            moshi.adapter(ChallengeDetailStats::class.java, emptySet(), "individualStats")

    private val nullableListOfChallengeDetailStatHistoryAdapter:
            JsonAdapter<List<ChallengeDetailStatHistory>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ChallengeDetailStatHistory::class.java), emptySet(), "challengeStatHistory")

    /**
     * challengeStats reuses the element type of challengeStatHistory but holds a single object,
     * not a list.
     */
    private val nullableChallengeDetailStatHistoryAdapter:
            JsonAdapter<ChallengeDetailStatHistory?> =
            moshi.adapter(ChallengeDetailStatHistory::class.java, emptySet(), "challengeStats")

    /**
     * 43 is only a capacity hint for the builder; the result is fixed text naming the adapter and
     * its target type.
     */
    override fun toString(): String {
        return (StringBuilder(43).append("GeneratedJsonAdapter(").append("ChallengeDetailResult").append(')')).toString()
    }

    @Volatile
    private var constructorRef: Constructor<ChallengeDetailResult>? = null

    override fun fromJson(reader: JsonReader): ChallengeDetailResult {
        // A cleared bit 9 marks participantCount as read; otherwise its default is used
        var mask0 = -1
        var description: String? = null
        var endDate: ParseDate? = null
        var icon: String? = null
        var id: String? = null
        var name: String? = null
        var startDate: ParseDate? = null
        var teams: List<ChallengeDetailTeam>? = null
        var type: ChallengeDetailType? = null
        var trophies: List<ChallengeTrophy>? = null
        // Starts at 0 rather than null so the reflective path can pass a non-null Int to the
        // primitive int parameter even when the key never appeared.
        var participantCount: Int? = 0
        var isUserInChallenge: Boolean? = null
        var completedOn: ParseDate? = null
        var completed: Boolean? = null
        var challengeClosed: Boolean? = null
        var maxHydrationScore: Double? = null
        var thresholdValue: Double? = null
        var userChallengeTeam: UserChallengeTeam? = null
        var individualStats: ChallengeDetailStats? = null
        var challengeStatHistory: List<ChallengeDetailStatHistory>? = null
        var challengeStats: ChallengeDetailStatHistory? = null
        // A duplicate key overwrites the earlier value, since each branch assigns without checking
        // what was already read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> description = nullableStringAdapter.fromJson(reader)
                1 -> endDate = nullableParseDateAdapter.fromJson(reader)
                2 -> icon = nullableStringAdapter.fromJson(reader)
                // For required keys, an explicit JSON null is rejected here at once with
                // unexpectedNull, while an absent key is caught later by missingProperty once the
                // object has been closed.
                3 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> {
                    startDate = parseDateAdapter.fromJson(reader)
                    if (startDate == null) {
                        throw Util.unexpectedNull("startDate", "startDate", reader)
                    }
                }
                6 -> teams = nullableListOfChallengeDetailTeamAdapter.fromJson(reader)
                7 -> {
                    type = challengeDetailTypeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                8 -> trophies = nullableListOfChallengeTrophyAdapter.fromJson(reader)
                9 -> {
                    participantCount = intAdapter.fromJson(reader)
                    if (participantCount == null) {
                        throw Util.unexpectedNull("participantCount", "participantCount", reader)
                    }
                    // 0xFFFFFDFF is -1 with only 0x200 cleared (bit 9, matching participantCount's
                    // position counted from 0 in the constructor), so after this line mask0 equals
                    // exactly that constant.
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    isUserInChallenge = booleanAdapter.fromJson(reader)
                    if (isUserInChallenge == null) {
                        throw Util.unexpectedNull("isUserInChallenge",
                                "isUserInChallenge", reader)
                    }
                }
                11 -> completedOn = nullableParseDateAdapter.fromJson(reader)
                12 -> completed = nullableBooleanAdapter.fromJson(reader)
                13 -> {
                    challengeClosed = booleanAdapter.fromJson(reader)
                    if (challengeClosed == null) {
                        throw Util.unexpectedNull("challengeClosed", "challengeClosed", reader)
                    }
                }
                14 -> maxHydrationScore = nullableDoubleAdapter.fromJson(reader)
                15 -> thresholdValue = nullableDoubleAdapter.fromJson(reader)
                16 -> userChallengeTeam = nullableUserChallengeTeamAdapter.fromJson(reader)
                17 -> individualStats = nullableChallengeDetailStatsAdapter.fromJson(reader)
                18 -> challengeStatHistory =
                        nullableListOfChallengeDetailStatHistoryAdapter.fromJson(reader)
                19 -> challengeStats = nullableChallengeDetailStatHistoryAdapter.fromJson(reader)
                -1 -> {
                    // skipName must come before skipValue so the reader sits on the value it then
                    // discards; unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Taken only when participantCount was present. Example: a body with participantCount 5
        // ends with mask0 == 0xFFFFFDFF and reaches this branch, calling the primary constructor
        // without reflection; a body lacking it leaves mask0 at -1 and falls through.
        if (mask0 == 0xFFFFFDFF.toInt()) {
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            } else if (startDate == null) {
                throw Util.missingProperty("startDate", "startDate", reader)
            } else if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }

            // Only reached after case 9 stored a non-null value, so the elvis just narrows Int? to
            // Int.
            val participantCountNotNull = participantCount ?: 0

            if (isUserInChallenge == null) {
                throw Util.missingProperty("isUserInChallenge",
                        "isUserInChallenge", reader)
            }

            if (challengeClosed == null) {
                throw Util.missingProperty("challengeClosed", "challengeClosed", reader)
            }

            return ChallengeDetailResult(
                    description,
                    endDate,
                    icon,
                    id,
                    name,
                    startDate,
                    teams,
                    type,
                    trophies,
                    participantCountNotNull,
                    isUserInChallenge,
                    completedOn,
                    completed,
                    challengeClosed,
                    maxHydrationScore,
                    thresholdValue,
                    userChallengeTeam,
                    individualStats,
                    challengeStatHistory,
                    challengeStats)
        }
        // Reached when participantCount was absent. The lookup lists every parameter type in
        // declaration order, then the Int mask and DEFAULT_CONSTRUCTOR_MARKER, which together
        // identify Kotlin's synthetic default-argument constructor; this list must stay in step
        // with ChallengeDetailResult's constructor or getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<ChallengeDetailResult>? = constructorRef
        val constructor = localConstructor ?: ChallengeDetailResult::class.java.getDeclaredConstructor(
                String::class.java,
                ParseDate::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ParseDate::class.java,
                List::class.java,
                ChallengeDetailType::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                ParseDate::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                UserChallengeTeam::class.java,
                ChallengeDetailStats::class.java,
                List::class.java,
                ChallengeDetailStatHistory::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Required values are checked inline because this path skipped the checks above. mask0
        // arrives with bit 9 set, so the constructor uses its own default for participantCount and
        // ignores the 0 passed in; the trailing null fills the marker parameter.
        return constructor.newInstance(
                description,
                endDate,
                icon,
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
                teams,
                type ?: throw Util.missingProperty("type", "type", reader),
                trophies,
                participantCount,
                isUserInChallenge ?: throw Util.missingProperty("isUserInChallenge",
                        "isUserInChallenge", reader),
                completedOn,
                completed,
                challengeClosed ?: throw Util.missingProperty("challengeClosed",
                        "challengeClosed", reader),
                maxHydrationScore,
                thresholdValue,
                userChallengeTeam,
                individualStats,
                challengeStatHistory,
                challengeStats,
                mask0,
                null)
    }

    /**
     * Accepts only non-null values; wrapping with nullSafe, as the message says, writes JSON null
     * instead of reaching this method.
     */
    override fun toJson(writer: JsonWriter, value_: ChallengeDetailResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as options, each through the adapter used to read it;
        // nullable properties are handed over even when null, and whether such a key appears is
        // left to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("endDate")
        nullableParseDateAdapter.toJson(writer, value_.endDate)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("startDate")
        parseDateAdapter.toJson(writer, value_.startDate)
        writer.name("teams")
        nullableListOfChallengeDetailTeamAdapter.toJson(writer, value_.teams)
        writer.name("type")
        challengeDetailTypeAdapter.toJson(writer, value_.type)
        writer.name("trophies")
        nullableListOfChallengeTrophyAdapter.toJson(writer, value_.trophies)
        writer.name("participantCount")
        // participantCount is always written, so JSON produced here takes the direct-constructor
        // branch when read back by fromJson.
        intAdapter.toJson(writer, value_.participantCount)
        writer.name("isUserInChallenge")
        booleanAdapter.toJson(writer, value_.isUserInChallenge)
        writer.name("completedOn")
        nullableParseDateAdapter.toJson(writer, value_.completedOn)
        writer.name("completed")
        nullableBooleanAdapter.toJson(writer, value_.completed)
        writer.name("challengeClosed")
        booleanAdapter.toJson(writer, value_.challengeClosed)
        writer.name("maxHydrationScore")
        nullableDoubleAdapter.toJson(writer, value_.maxHydrationScore)
        writer.name("thresholdValue")
        nullableDoubleAdapter.toJson(writer, value_.thresholdValue)
        writer.name("userChallengeTeam")
        nullableUserChallengeTeamAdapter.toJson(writer, value_.userChallengeTeam)
        writer.name("individualStats")
        nullableChallengeDetailStatsAdapter.toJson(writer, value_.individualStats)
        writer.name("challengeStatHistory")
        nullableListOfChallengeDetailStatHistoryAdapter.toJson(writer,
                value_.challengeStatHistory)
        writer.name("challengeStats")
        nullableChallengeDetailStatHistoryAdapter.toJson(writer,
                value_.challengeStats)
        writer.endObject()
    }
}
