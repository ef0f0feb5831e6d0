package velnora.com.tellarix.hidrateandroid.ui.liquid.drinkList

/**
 * A component to hold a synchronous function that does nothing and does not change
 */
internal object ModalBottomSheetEmptyAction : () -> Unit {
    /**
     * One shared instance for places that need a () -> Unit but should do nothing.
     */
    override operator fun invoke() {}
}
