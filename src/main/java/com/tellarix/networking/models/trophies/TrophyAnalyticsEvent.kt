/*
 * Pairs each constant with the string held in event, and the two are spelled differently (READ_TOS
 * holds readTOS, MADE_GLOW_ONE holds madeItGlow_1), so code that needs the string must read event,
 * not name.
 */
package com.tellarix.networking.models.trophies

enum class TrophyAnalyticsEvent(val event: String) {
    APP_OPEN("appOpen"),
    PRIVACY_POLICY("privacyPolicy"),
    READ_TOS("readTOS"),
    WIDGET_ADD("widgetAdd"),
    WATCH_ADD("watchAdd"),
    CLICKED_ADS("clickedAds"),
    ADJUST_WATER("adjustWater"),
    DELETE_WATER("deleteWater"),
    PAST_ADD("pastAdd"),
    MADE_GLOW("madeItGlow"),
    MADE_GLOW_ONE("madeItGlow_1"),
    MADE_GLOW_TWO("madeItGlow_2"),
    MADE_GLOW_THREE("madeItGlow_3"),
    MADE_GLOW_FOUR("madeItGlow_4"),
    MADE_GLOW_FIVE("madeItGlow_5"),
    MADE_GLOW_SIX("madeItGlow_6"),
}
