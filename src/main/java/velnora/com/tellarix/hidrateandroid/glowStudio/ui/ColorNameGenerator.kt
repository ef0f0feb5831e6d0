/*
 * Turns up to two ARGB colors into a made-up name such as "RubyOcean". Each color is matched by
 * colorDistance to the nearest of the nine reference colors in colorMapARGB. The matched key then
 * picks a word list in colorMap, one random word from it is capitalized, and the words are joined
 * in input order.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.ui

import kotlin.random.Random

val colorMapARGB = mapOf(
    "Red" to 0xFFFF0000.toInt(),
    "Orange" to 0xFFFFA500.toInt(),
    "Yellow" to 0xFFFFFF00.toInt(),
    "Green" to 0xFF008000.toInt(),
    "Blue" to 0xFF0000FF.toInt(),
    "Purple" to 0xFF800080.toInt(),
    "Pink" to 0xFFFFC0CB.toInt(),
    "Brown" to 0xFFA52A2A.toInt(),
    "White" to 0xFFFFFFFF.toInt()
)

val colorMap = mapOf(
    "Red" to listOf("cherry", "ruby", "scarlet", "crimson", "blood", "rose", "maroon", "brick", "burgundy", "tomato", "cardinal", "wine", "garnet", "berry", "fire", "merlot", "vermilion", "cerise", "cherry"),
    "Orange" to listOf("tangerine", "pumpkin", "amber", "rust", "carrot", "apricot", "coral", "peach", "ginger", "cantaloupe", "persimmon", "mandarin", "sunset", "cider", "melon", "copper", "terracotta", "burnt", "spice"),
    "Yellow" to listOf("sunshine", "lemon", "gold", "daffodil", "butter", "canary", "mustard", "honeycomb", "banana", "honey", "saffron", "corn", "straw", "dandelion", "wheat", "marigold", "flax", "goldenrod", "pineapple"),
    "Green" to listOf("grass", "lime", "emerald", "forest", "olive", "jade", "mint", "sage", "pine", "avocado", "fern", "moss", "evergreen", "kelp", "shamrock", "basil", "pickle", "leaf", "seaweed"),
    "Blue" to listOf("ocean", "sky", "azure", "sapphire", "navy", "indigo", "turquoise", "cobalt", "cerulean", "aqua", "teal", "denim", "royal", "ultramarine", "arctic", "marine", "lapis", "aquamarine", "peacock"),
    "Purple" to listOf("lavender", "plum", "violet", "amethyst", "eggplant", "grape", "mauve", "lilac", "periwinkle", "orchid", "mulberry", "aubergine", "thistle", "heather", "iris", "wisteria", "byzantium", "jam", "pansy"),
    "Pink" to listOf("blush", "salmon", "fuchsia", "rose", "flamingo", "bubblegum", "watermelon", "carnation", "magenta", "coral", "strawberry", "punch", "taffy", "peony", "raspberry", "tulip", "grapefruit", "salmon", "hibiscus"),
    "Brown" to listOf("chocolate", "coffee", "chestnut", "mahogany", "sepia", "umber", "walnut", "cocoa", "caramel", "cinnamon", "hazel", "acorn", "mocha", "brandy", "russet", "oak", "fawn", "cedar"),
    "White" to listOf("snow", "ivory", "pearl", "alabaster", "porcelain", "cream", "chalk", "linen", "eggshell", "milk", "vanilla", "frost", "bone", "cotton", "paper", "rice", "ghost", "bleached", "marshmallow")
)

// distance metric for nearest match
fun colorDistance(argb1: Int, argb2: Int): Double {
    // Each channel is read by shifting its byte down and masking with 0xFF. The alpha byte is
    // never read, so colors that differ only in transparency are at distance 0.
    val r = ((argb1 shr 16) and 0xFF) - (((argb2 shr 16) and 0xFF))
    val g = (((argb1 shr 8) and 0xFF)) - (((argb2 shr 8) and 0xFF))
    val b = ((argb1 and 0xFF)) - ((argb2 and 0xFF))
    // This is straight-line RGB distance, and the squared sum is at most 3 × 255² = 195075, which
    // fits in an Int. Example: channels (10,20,30) against (13,24,30) differ by -3, -4 and 0,
    // giving 5.0.
    return kotlin.math.sqrt((r * r + g * g + b * b).toDouble())
}

// capitalize the first letter of the word
fun capitalize(word: String): String {
    // Only the first character changes; an empty string comes back unchanged.
    return word.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
}

// choose a random color name from up to two ARGB colors
fun getRandomColorNameFromArgb(argbColors: List<Int>): String {
    // Colors past the second are ignored, and an empty list yields an empty string.
    return argbColors.take(2).map { argb ->
        val mainColor = colorMapARGB.minByOrNull { (_, ref) -> colorDistance(argb, ref) }?.key ?: "White"
        val subcolors = colorMap[mainColor] ?: emptyList()
        // Each list entry has equal odds, so a word listed twice, such as "cherry" under Red, is
        // drawn twice as often.
        if (subcolors.isNotEmpty()) capitalize(subcolors[Random.nextInt(subcolors.size)]) else "Unknown"
    }.joinToString("")
}
