/*
 * Converts Pattern objects to and from JSON with Moshi, handing each field to an adapter taken
 * from the Moshi instance passed in. fromJson reads names by index against a fixed option list and
 * keeps the values in locals. It then builds a Pattern directly, or through a cached reflective
 * constructor, depending on whether numColors appeared. toJson writes all six fields in the same
 * fixed order.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PatternJsonAdapter(moshi: Moshi) : JsonAdapter<Pattern>() {
    /**
     * selectName returns a position in this list, so the fromJson branches (0 for schemaVersion
     * through 5 for numColors) must stay aligned with its order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("schemaVersion",
        "numSequences", "sequence", "numFrameGroups", "frameGroups", "numColors")

    /**
     * One non-null Int adapter serves schemaVersion, numSequences and numFrameGroups; the name
     * passed is used in Moshi's error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "schemaVersion")

    private val listOfSequenceAdapter: JsonAdapter<List<Sequence>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Sequence::class.java),
                    emptySet(), "sequence")

    private val listOfFrameGroupAdapter: JsonAdapter<List<FrameGroup>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FrameGroup::class.java),
                    emptySet(), "frameGroups")

    /**
     * The boxed Int type lets a JSON null for numColors come back as null, where intAdapter would
     * reject it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "numColors")

    @Volatile
    private var constructorRef: Constructor<Pattern>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Pattern").append(')') }

    override fun fromJson(reader: JsonReader): Pattern {
        var schemaVersion: Int? = null
        var numSequences: Int? = null
        var sequence: List<Sequence>? = null
        var numFrameGroups: Int? = null
        var frameGroups: List<FrameGroup>? = null
        var numColors: Int? = null
        // Marks the parameters that still take defaults: all bits start set, and bit 5 (value 32)
        // stands for numColors, the sixth parameter; clearing it turns -1 into -33.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra JSON fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    schemaVersion = intAdapter.fromJson(reader)
                    // A key present with an explicit null fails here with unexpectedNull; an
                    // absent key is caught later by missingProperty.
                    if (schemaVersion == null) {
                        throw Util.unexpectedNull("schemaVersion", "schemaVersion", reader)
                    }
                }
                1 -> {
                    numSequences = intAdapter.fromJson(reader)
                    if (numSequences == null) {
                        throw Util.unexpectedNull("numSequences", "numSequences", reader)
                    }
                }
                2 -> {
                    sequence = listOfSequenceAdapter.fromJson(reader)
                    if (sequence == null) {
                        throw Util.unexpectedNull("sequence", "sequence", reader)
                    }
                }
                3 -> {
                    numFrameGroups = intAdapter.fromJson(reader)
                    if (numFrameGroups == null) {
                        throw Util.unexpectedNull("numFrameGroups", "numFrameGroups", reader)
                    }
                }
                4 -> {
                    frameGroups = listOfFrameGroupAdapter.fromJson(reader)
                    if (frameGroups == null) {
                        throw Util.unexpectedNull("frameGroups", "frameGroups", reader)
                    }
                }
                5 -> {
                    numColors = nullableIntAdapter.fromJson(reader)
                    // Clears the bit even when the value read is null, so an explicit null is
                    // passed on as null and not replaced by the default.
                    mask0 = mask0 and -33
                }
            }
        }
        reader.endObject()
        // -33 means numColors was present, so the plain constructor applies; the only other value
        // reachable here is -1, meaning numColors was absent.
        if (mask0 == -33) {
            // All parameters with defaults are set
            return Pattern(
                schemaVersion = schemaVersion ?: throw Util.missingProperty("schemaVersion", "schemaVersion", reader),
                numSequences = numSequences ?: throw Util.missingProperty("numSequences", "numSequences", reader),
                sequence = sequence ?: throw Util.missingProperty("sequence", "sequence", reader),
                numFrameGroups = numFrameGroups ?: throw Util.missingProperty("numFrameGroups", "numFrameGroups", reader),
                frameGroups = frameGroups ?: throw Util.missingProperty("frameGroups", "frameGroups", reader),
                numColors = numColors
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor marker-style
            val localConstructor = this.constructorRef  ?: Pattern::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, List::class.java, Int::class.java, List::class.java, Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }


            // Takes the six values, the mask and a marker; with bit 5 still set, the numColors
            // argument is ignored and Pattern's default is used instead.
            return localConstructor.newInstance (
                (schemaVersion ?: throw Util.missingProperty("schemaVersion", "schemaVersion", reader)),
                (numSequences ?: throw Util.missingProperty("numSequences", "numSequences", reader)),
                (sequence ?: throw Util.missingProperty("sequence", "sequence", reader)),
                (numFrameGroups ?: throw Util.missingProperty("numFrameGroups", "numFrameGroups", reader)),
                (frameGroups ?: throw Util.missingProperty("frameGroups", "frameGroups", reader)),
                numColors, mask0, /*DefaultConstructorMarker*/null
            )
                }
     }

    override fun toJson(writer: JsonWriter, value: Pattern?) {
        // Only non-null values are accepted; callers that need null output must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("schemaVersion")
        intAdapter.toJson(writer, value.schemaVersion)

        writer.name("numSequences")
        intAdapter.toJson(writer, value.numSequences)

        writer.name("sequence")
        listOfSequenceAdapter.toJson(writer, value.sequence)

        writer.name("numFrameGroups")
        intAdapter.toJson(writer, value.numFrameGroups)

        writer.name("frameGroups")
        listOfFrameGroupAdapter.toJson(writer, value.frameGroups)

        // Goes through the nullable adapter, so a null numColors does not throw; whether the key
        // is emitted for null depends on the writer's serializeNulls setting.
        writer.name("numColors")
        nullableIntAdapter.toJson(writer, value.numColors)

        writer.endObject()
    }

}
