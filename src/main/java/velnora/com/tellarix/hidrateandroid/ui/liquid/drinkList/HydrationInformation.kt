/*
 * Holds hydration information as a list of titled sections plus an optional footer, which is null
 * when there is none.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

data class HydrationInformation(
    val sections: List<Section>,
    val footer: String?,
) {
    data class Section(
        val title: String,
        val description: String,
    )

    companion object {
        const val FOOTER_KEY = "footer"
    }
}
