/*
 * A private no-argument action that returns Unit with no effect.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

private object EmptyLocationDialogActionA : Function0<Unit> {
    override fun invoke() { Unit }
}
