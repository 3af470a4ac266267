/*
 * Gathers the small steps of the boutique map's view model into one function object, chosen by i:
 * setting or clearing pendingRefresh, sending messages, requesting the location, refreshing
 * boutiques, and a chain from a boutique id to a dialog. In that chain, step 8 turns an id into
 * its Boutique, step 9 turns the Boutique into a dialog result paired with it, and the last branch
 * acts on that pair.
 */
package app.boutiques.map

import config.CitiesOpen as AuthStateMapping
import app.config.BoutiqueOpen
import config.BoutiquesListOpen as ToggleState
import me.dmdev.rxpm.bindProgress
import com.wellarix.domain.boutiques.Boutique

internal class BoutiquesMapAction(
    private val model: FindUsViewModel,
    private val i: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {

        return when (i) {

            0 -> {

                model.pendingRefresh = false

                Unit
            }

            1 -> {

                // Acts as a filter: true only while no refresh is pending.
                return !model.pendingRefresh

            }

            2 -> {

                model.pendingRefresh = true

                Unit
            }

            3 -> {

                val z = model.fromCheckout

                model.sendMessage2(ToggleState(z))

                Unit
            }

            4 -> {

                model.sendMessage2(AuthStateMapping)

                Unit
            }

            5 ->

                model.locationProvider.requestLocation().toObservable()

            6 -> {

                // Progress goes to isLoading while the refresh runs, and errors reach errorHandler
                // before the last step.
                val refresh =
                    model.refreshBoutiquesInteractor.execute().bindProgress(
                        model.isLoading.consumer
                    ).doOnError(
                        model.errorHandler
                    )


                // A failure becomes plain completion here, so the returned Completable never
                // signals an error.
                refresh.onErrorComplete()

            }

            7 ->

                model.locationProvider.requestLocation().toObservable()

            8 -> {

                // Throws if no boutique in the current state has this id, since first has no
                // fallback.
                val id = p1 as String

                (model.boutiquesState.value as Iterable<Boutique>)
                    .first {
                        it.id == id
                    }
            }

            9 -> {

                val boutique = p1 as Boutique

                val dialogResult = model.dialogControl.showForResult(boutique)

                // Each result is paired with its boutique so the last branch can read both.
                dialogResult.map { result -> Pair(result, boutique) }
            }

            else -> {

                val pair = p1 as Pair<DialogResult, Boutique>

                val result = pair.component1()
                val boutique = pair.component2()

                if (result == DialogResult.MORE) {

                    model.sendMessage2(
                        BoutiqueOpen(
                            boutique.id,
                            model.fromCheckout
                        )
                    )

                }

                // Runs whatever the result, and the fragment binds selectionState to put the
                // tapped marker back to the default icon.
                model.selectionState.consumer.accept(Unit)

                Unit
            }
        }
    }
}
