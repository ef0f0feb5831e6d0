/*
 * Maps color words to bottle color resources for name-based easter eggs:
 * BottleUtil.getEasterEggColor lowercases a bottle name and returns the resource of the first
 * entry, in declaration order, whose colorName occurs in it. Declaration order therefore settles
 * overlaps, e.g. "storm gray" matches Storm before Gray. Several words share one resource, such as
 * Orange with Coral.
 */
package velnora.com.tellarix.hidrateandroid.utils

import androidx.annotation.ColorRes

import velnora.com.tellarix.hidrateandroid.R

/**
 * colorName must stay lowercase, since it is compared against a lowercased name.
 */
enum class BottleColorEasterEgg(val colorName: String, @ColorRes val colorRes: Int) {
    Green("green", R.color.bottle_green),
    Mint("mint", R.color.bottle_mint),
    Teal("teal", R.color.bottle_teal),
    Scuba("scuba", R.color.bottle_scuba),
    Pink("pink", R.color.bottle_hot_pink),
    Purple("purple", R.color.bottle_purple),
    Black("black", R.color.bottle_black),
    Royal("royal", R.color.bottle_blue),
    Blue("blue", R.color.bottle_blue),
    Storm("storm", R.color.bottle_storm),
    Coral("coral", R.color.bottle_coral),
    Orange("orange", R.color.bottle_coral),
    Sky("sky", R.color.bottle_sky),
    Gray("gray", R.color.bottle_gray),
    Grey("grey", R.color.bottle_gray),
    Silver("silver", R.color.bottle_gray),
    Gold("gold", R.color.bottle_gold),
    Rose("rose", R.color.bottle_blue),
    Blush("blush", R.color.bottle_blush),
    Berry("berry", R.color.bottle_berry),
    Lilac("lilac", R.color.bottle_lilac),
    Electric("electric", R.color.bottle_electric_green),
    Yellow("yellow", R.color.bottle_electric_green),
    Sea("sea", R.color.bottle_sea),
    Deep("deep", R.color.bottle_deep),
    Fruit("fruit", R.color.bottle_fruit),
    Brushed("brushed", R.color.bottle_brushed),
    Wild("wild", R.color.bottle_wild),
    Sedona("sedona", R.color.bottle_sedona),
    Snow("snow", R.color.bottle_snow),
}
