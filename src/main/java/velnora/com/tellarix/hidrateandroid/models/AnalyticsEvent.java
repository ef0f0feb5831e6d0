/*
 * Lists the analytics events as a Java enum, pairing each with the name string logged for it.
 */
package velnora.com.tellarix.hidrateandroid.models;

/**
 * The events sent to analytics; event is the name they are logged under.
 */
public enum AnalyticsEvent {
    /**
     * Every name here is its constant name lowercased; for example, SPLASH_ANNUAL_BUTTON gives
     * splash_annual_button.
     */
    APP_OPEN("app_open"),
    ADD_BOTTLE("add_bottle"),
    UNPAIR_BOTTLE("unpair_bottle"),
    GLOW_BOTTLE("glow_bottle"),
    ADJUST_WATER("adjust_water"),
    DELETE_WATER("delete_water"),
    PAST_ADD("past_add"),
    WATCH_ADD("watch_add"),
    WIDGET_ADD("widget_add"),
    SET_MANUAL_GOAL("set_manual_goal"),
    ADD_FRIEND("add_friend"),
    ACCEPT_FRIEND("accept_friend"),
    DECLINE_FRIEND("decline_friend"),
    WATCH_FRIEND("watch_friend"),
    UNWATCH_FRIEND("unwatch_friend"),
    CLICKED_ADS("clicked_ads"),
    LOGOUT("logout"),
    READ_TOS("read_tos"),
    PRIVACY_POLICY("privacy_policy"),
    /**
     * MADE_GLOW and six numbered variants, ONE to SIX, each logged under its own name.
     */
    MADE_GLOW("made_glow"),
    MADE_GLOW_ONE("made_glow_one"),
    MADE_GLOW_TWO("made_glow_two"),
    MADE_GLOW_THREE("made_glow_three"),
    MADE_GLOW_FOUR("made_glow_four"),
    MADE_GLOW_FIVE("made_glow_five"),
    MADE_GLOW_SIX("made_glow_six"),
    GLOW_STUDIO_PURCHASED("glow_studio_purchased"),
    GLOW_STUDIO_SAVED("glow_studio_saved"),
    SPLASH_GLOW_STUDIO("splash_glow_studio"),
    SPLASH_HYDRATION_SCORE("splash_hydration_score"),
    SPLASH_DRINKS("splash_drinks"),
    SPLASH_BACKGROUNDS("splash_backgrounds"),
    SPLASH_SUB_BUTTON("splash_sub_button"),
    SPLASH_MONTHLY_BUTTON("splash_monthly_button"),
    SPLASH_ANNUAL_BUTTON("splash_annual_button");

    /**
     * Kept apart from name(), so a constant can be renamed without changing this string, while
     * changing the string alone changes the logged name.
     */
    public final String event;

    AnalyticsEvent(String event) {
        this.event = event;
    }
}
