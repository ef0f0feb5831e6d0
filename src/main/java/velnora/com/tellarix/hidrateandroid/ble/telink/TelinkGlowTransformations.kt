/*
 * Turns a text Telink glow pattern into a protobuf Pattern message for the bottle. It starts from
 * the parsed pattern data. For each frame group it builds a map from color id to hex, using the
 * pattern's RGB565 colors and the group's colorMap remap. It then rewrites each LED string in
 * three passes: %SUB%, then %BRIGHT%, then %BLEND%. transformIntoProtoClass then parses the
 * resulting hex strings into LED colors. fetchFileContent wraps a blocking download through the
 * shared OkHttp client in a Single.
 */
package velnora.com.tellarix.hidrateandroid.ble.telink

import androidx.compose.ui.graphics.toArgb

import velnora.com.design.theme.alertGreen
import velnora.com.design.theme.alertOrange
import velnora.com.design.theme.water
import velnora.com.tellarix.hidrateandroid.glowStudio.ui.Pattern
import velnora.com.tellarix.hidrateandroid.models.TellarixApplication

import io.reactivex.Single

import kotlin.math.roundToInt

import okhttp3.Request
import okhttp3.Response

import unnamed.PatternOuterClass
import unnamed.PatternOuterClass.Pattern as PatternMessage

/**
 * Preview list holding one pattern, built from three theme colors converted to ARGB ints together
 * with smallBlaze.
 */
private val glowPreviews = listOf(
    Pattern(
        "0",
        "Blaze",
        mutableListOf(water.toArgb(), alertGreen.toArgb(), alertOrange.toArgb()),
        smallBlaze
    )
)

fun getGlowPreviews(): List<Pattern> = glowPreviews

/**
 * Linear interpolation per channel between two #RRGGBB colors. For example, #000000 to #FF0000
 * with maxSteps 4 and currentStep 1 gives red 63.75, which rounds to 64, so the result is #400000.
 * If maxSteps and currentStep are both 0 the factor is NaN, and roundToInt throws.
 */
fun blendHexColors(color1Hex: String, color2Hex: String, maxSteps: Int, currentStep: Int): String {
    // Calculate the blend factor (between 0 and 1)
    val blendFactor = currentStep.toFloat() / maxSteps

    // Parse hex strings to integers
    val color1 = color1Hex.removePrefix("#").toInt(16)
    // The text after "#" must fit in an Int in base 16, otherwise toInt throws
    // NumberFormatException; six hex digits always fit.
    val color2 = color2Hex.removePrefix("#").toInt(16)

    // Extract RGB components
    val r1 = (color1 shr 16) and 0xFF
    val g1 = (color1 shr 8) and 0xFF
    val b1 = color1 and 0xFF

    val r2 = (color2 shr 16) and 0xFF
    val g2 = (color2 shr 8) and 0xFF
    val b2 = color2 and 0xFF

    // Blend the colors
    val r = (r1 * (1 - blendFactor) + r2 * blendFactor).roundToInt().coerceAtMost(255)
    val g = (g1 * (1 - blendFactor) + g2 * blendFactor).roundToInt().coerceAtMost(255)
    val b = (b1 * (1 - blendFactor) + b2 * blendFactor).roundToInt().coerceAtMost(255)

    // Convert back to hex string
    return String.format("#%02X%02X%02X", r, g, b)
}

fun blendColors(input: List<Frame>, colors: Map<String, String>): List<Frame> {
    // Matches placeholders such as "%BLEND(COLOR_1, COLOR_2, 10, 3)%" and replaces each one inside
    // the LED string with the blended hex. A color id missing from the map throws, whereas
    // brightenColors falls back to black.
    val regex = Regex("%BLEND\\((\\w+),\\s*(\\w+),\\s*(\\d+),\\s*(\\d+)\\)%")
    return input.map { frame ->
        frame.copy(
            leds = frame.leds.map { led ->
                regex.replace(led) { matchResult ->
                    val color1Id = matchResult.groupValues[1]
                    val color2Id = matchResult.groupValues[2]
                    val maxSteps = matchResult.groupValues[3].toInt()
                    val currentStep = matchResult.groupValues[4].toInt()

                    val color1Hex = colors[color1Id] ?: throw IllegalArgumentException("Color $color1Id not found in map")
                    val color2Hex = colors[color2Id] ?: throw IllegalArgumentException("Color $color2Id not found in map")

                    blendHexColors(color1Hex, color2Hex, maxSteps, currentStep)
                }
            }
        )
    }
}

/**
 * Moves each channel toward 255 by the given percentage. For example, r = 100 at 50% gives 100 +
 * 155 * 0.5 = 177.5, which rounds to 178 (B2). At 100% every channel becomes 255.
 */
fun brightenHexColor(colorHex: String, percentage: Int): String {
    // Parse the hex color string into RGB components
    val colorInt = colorHex.removePrefix("#").toInt(16)
    val r = (colorInt shr 16) and 0xFF
    val g = (colorInt shr 8) and 0xFF
    val b = colorInt and 0xFF

    // Calculate the brightness increase factor
    val factor = percentage / 100.0

    // Brighten each RGB component
    val newR = (r + (255 - r) * factor).roundToInt().coerceAtMost(255)
    val newG = (g + (255 - g) * factor).roundToInt().coerceAtMost(255)
    val newB = (b + (255 - b) * factor).roundToInt().coerceAtMost(255)

    // Convert the new RGB components back to a hex color string
    return String.format("#%02X%02X%02X", newR, newG, newB)
}

fun brightenColors(input: List<Frame>, colors: Map<String, String>): List<Frame> {
    // Matches placeholders such as "%BRIGHT(COLOR_1, 50%)"; the percent sign sits inside the
    // parentheses. An unknown color id brightens #000000 instead.
    val regex = Regex("%BRIGHT\\((\\w+),\\s*(\\d+)%\\)")
    return input.map { frame ->
        frame.copy(
            leds = frame.leds.map { led ->
                regex.replace(led) { matchResult ->
                    val colorId = matchResult.groupValues[1]
                    val percentage = matchResult.groupValues[2].toInt()
                    val colorHex = colors[colorId] ?: "#000000"
                    brightenHexColor(colorHex, percentage)
                }
            }
        )
    }
}

/**
 * Literal text replacement of "%SUB(id)%" with the mapped hex. The fold applies every map entry in
 * turn to the same string, and placeholders whose id is not in the map stay unchanged.
 */
fun subColors(input: List<Frame>, colors: Map<String, String>): List<Frame> {
    return input.map { frame ->
        frame.copy(
            leds = frame.leds.map { led ->
                colors.entries.fold(led) { acc, entry ->
                    acc.replace("%SUB(${entry.key})%", entry.value)
                }
            }
        )
    }
}

/**
 * A null parse result reaches the final !! and throws NullPointerException. Each frame group gets
 * its own color map because its colorMap can remap ids.
 */
fun transformTelinkGlowPattern(pattern: Pattern, patternContent: String): PatternMessage {
    var patternData = parseTelinkGlowPattern(patternContent)

    // Only the frames change; sequences and counts pass through as parsed.
    val updatedFrameGroups: List<FrameGroup>? = patternData?.pattern?.frameGroups?.map { frameGroup ->
        // Perform the map output transformations here
        val frameGroupColors = getFrameGroupColors(pattern, patternData?.colors.orEmpty(), frameGroup.colorMap)
        return@map frameGroup
            .let { it.copy(frames = subColors(it.frames, frameGroupColors)) }
            .let { it.copy(frames = brightenColors(it.frames, frameGroupColors)) }
            .let { it.copy(frames = blendColors(it.frames, frameGroupColors)) }
    }

    // Swaps in the rewritten groups; if none were produced the list becomes empty.
    patternData = patternData?.copy(pattern = patternData.pattern.copy(frameGroups = updatedFrameGroups ?: emptyList()))

    return transformIntoProtoClass(patternData!!)
}

/**
 * Same pipeline as the Pattern overload, but takes the RGB565 color values directly as ints.
 */
fun transformTelinkGlowPattern(patternColors: List<Int>, patternContent: String): PatternMessage {
    var patternData = parseTelinkGlowPattern(patternContent)

    val updatedFrameGroups: List<FrameGroup>? = patternData?.pattern?.frameGroups?.map { frameGroup ->
        // Perform the map output transformations here
        val frameGroupColors = getFrameGroupColors(patternColors, patternData?.colors.orEmpty(), frameGroup.colorMap)
        return@map frameGroup
            .let { it.copy(frames = subColors(it.frames, frameGroupColors)) }
            .let { it.copy(frames = brightenColors(it.frames, frameGroupColors)) }
            .let { it.copy(frames = blendColors(it.frames, frameGroupColors)) }
    }

    // Swaps in the rewritten groups; if none were produced the list becomes empty.
    patternData = patternData?.copy(pattern = patternData.pattern.copy(frameGroups = updatedFrameGroups ?: emptyList()))

    return transformIntoProtoClass(patternData!!)
}

/**
 * Copies parsed pattern data field by field into the protobuf builders. numSequences and
 * numFrameGroups are copied as given, not counted from the lists.
 */
fun transformIntoProtoClass(patternData: PatternData): PatternMessage {
    return PatternMessage.newBuilder().apply {
        numSequences = patternData.pattern.numSequences

        // Add Sequence objects
        val sequences = patternData.pattern.sequence.map {
            PatternOuterClass.Sequence.newBuilder()
                .setFrameGroupId(it.frameGroupId)
                .setScale(it.scale)
                .setRepeats(it.repeats)
                .setDelay(it.delay)
                .build()
        }
        addAllSequence(sequences)

        numFrameGroups = patternData.pattern.numFrameGroups

        // Add FrameGroup objects
        for (frameGroup in patternData.pattern.frameGroups) {
            val frameGroupBuilder = PatternOuterClass.FrameGroup.newBuilder()

            // Add Frame objects
            val frames = frameGroup.frames.map { frame ->
                val frameBuilder = PatternOuterClass.Frame.newBuilder()
                    .setTicksShown(frame.ticksShown.toInt())
                    .setTransitionTicks(frame.transitionTicks.toInt())

                // Every LED string must by now be a color Color.parseColor accepts, such as
                // #RRGGBB. A placeholder left unreplaced makes parseColor throw
                // IllegalArgumentException.
                val leds = frame.leds.map { led ->
                    val colorInt = android.graphics.Color.parseColor(led)

                    var red = android.graphics.Color.red(colorInt)
                    var green = android.graphics.Color.green(colorInt)
                    var blue = android.graphics.Color.blue(colorInt)

                    // Channels are never sent as 0: #FF0000 is sent as (255, 1, 1).
                    if (red <= 0) { red = 1}
                    if (green <= 0) { green = 1}
                    if (blue <= 0) { blue = 1}

                    PatternOuterClass.LEDColor.newBuilder()
                        .setR(red)
                        .setG(green)
                        .setB(blue)
                        .build()
                }

                frameBuilder.addAllLeds(leds)
                frameBuilder.build()
            }

            frameGroupBuilder.apply {
                id = frameGroup.id
                numFrames = frameGroup.numFrames
                addAllFrames(frames)
            }.build()

            // The group builder is added here and is built again as part of the outer message.
            addFrameGroups(frameGroupBuilder)
        }
    }.build()
}

/**
 * Expands 5-6-5 bit channels to 0–255 with truncating integer division. 0xF800 gives #FF0000 and
 * 0xFFFF gives #FFFFFF. A red field of 16 gives 16 * 255 / 31 = 131 (83).
 */
fun rgb565ToHex(rgb565: Int): String {
    val red = (rgb565 shr 11) and 0x1F
    val green = (rgb565 shr 5) and 0x3F
    val blue = rgb565 and 0x1F

    val r = (red * 255) / 31
    val g = (green * 255) / 63
    val b = (blue * 255) / 31

    return String.format("#%02X%02X%02X", r, g, b)
}

/**
 * Bits above the low 24 are ignored.
 */
fun rgb888ToHex(rgb: Int): String {
    val r = (rgb shr 16) and 0xFF
    val g = (rgb shr 8) and 0xFF
    val b = rgb and 0xFF

    return String.format("#%02X%02X%02X", r, g, b)
}

// Drops the alpha channel and keeps only the RGB part
fun argbIntToRgbHex(argb: Int): String {
    val red = (argb shr 16) and 0xFF
    val green = (argb shr 8) and 0xFF
    val blue = argb and 0xFF

    return String.format("#%02X%02X%02X", red, green, blue)
}

/**
 * Position i of the parsed colors takes pattern.colorList[i] converted from RGB565, and positions
 * beyond that list become #000000. The group remap then gives COLOR_k the value of COLOR_v, but
 * only when both ids exist. Because the map is changed as the loop runs, entries can chain: with
 * {1→2, 2→3}, COLOR_1 gets COLOR_2's old value if 1 is processed first, and COLOR_3's value
 * otherwise.
 */
fun getFrameGroupColors(pattern: Pattern, colors: List<Color>, frameGroupColors: Map<String, Int>): Map<String, String> {
    val colorMap = colors.mapIndexed { index, color ->
        if (index >= 0 && index < pattern.colorList.size) {
            color.copy(value = rgb565ToHex(pattern.colorList[index].toInt()))
        } else {
            color.copy(value = "#000000")
        }
    }.associate { it.id to it.value }.toMutableMap()

    frameGroupColors.forEach{ entry ->
        val key = "COLOR_${entry.key}"
        val value = "COLOR_${entry.value}"
        if (colorMap[key] != null && colorMap[value] != null) {
            colorMap[key] = colorMap[value] ?: ""
        }
    }

    return colorMap
}

/**
 * Same as the Pattern overload, with the RGB565 values taken from an int list.
 */
fun getFrameGroupColors(patternColors: List<Int>, colors: List<Color>, frameGroupColors: Map<String, Int>): Map<String, String> {
    val colorMap = colors.mapIndexed { index, color ->
        if (index >= 0 && index < patternColors.size) {
            color.copy(value = rgb565ToHex(patternColors[index]))
        } else {
            color.copy(value = "#000000")
        }
    }.associate { it.id to it.value }.toMutableMap()

    frameGroupColors.forEach{ entry ->
        val key = "COLOR_${entry.key}"
        val value = "COLOR_${entry.value}"
        if (colorMap[key] != null && colorMap[value] != null) {
            colorMap[key] = colorMap[value] ?: ""
        }
    }

    return colorMap
}

/**
 * execute blocks the calling thread, so the work runs on whatever scheduler the subscriber picks.
 * The whole body is read as one string.
 */
fun fetchFileContent(url: String): Single<String> {
    return Single.create { emitter ->
        try {
            val request = Request.Builder()
                .url(url)
                .build()

            val response: Response = TellarixApplication.okHttpClient.newCall(request).execute()

            // A non-2xx status fails with its code, and a null body fails with
            // NullPointerException.
            if (response.isSuccessful) {
                response.body?.string()?.let { content ->
                    emitter.onSuccess(content)
                } ?: emitter.onError(NullPointerException("Response body is null"))
            } else {
                response.close()
                emitter.onError(Exception("Request failed with code: ${response.code}"))
            }
        } catch (e: Exception) {
            // Network and I/O exceptions are passed to the subscriber instead of being thrown.
            emitter.onError(e)
        }
    }
}
