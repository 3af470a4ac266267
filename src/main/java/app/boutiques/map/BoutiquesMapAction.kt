package app.boutiques.map

import app.boutiques.rx.DelegatingCallback
import app.config.AuthStateMapping
import app.config.BoutiqueOpen
import app.config.ToggleState
import androidx.compose.ui.platform.w_2
import com.wellarix.domain.boutiques.Boutique

/**
 * Groups many view-model callbacks; i selects the branch.
 */
internal class BoutiquesMapAction(
    private val model: FindUsViewModel,
    private val i: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {

        return when (i) {

            0 -> {

                // Branches 0 and 2 clear and set pendingRefresh. Branch 1 is true only while no
                // refresh is pending.
                model.pendingRefresh = false

                Unit
            }

            1 -> {

                return !model.pendingRefresh

            }

            2 -> {

                model.pendingRefresh = true

                Unit
            }

            3 -> {

                val z = model.fromCheckout

                // Carries fromCheckout so the receiver knows where the screen was opened from.
                model.sendMessage2(ToggleState(z))

                Unit
            }

            4 -> {

                model.sendMessage2(AuthStateMapping)

                Unit
            }

            5 ->

                model.location.requestLocation().o()

            6 -> {

                val refresh =
                    nk.f_2.e(
                        model.refreshBoutiques.execute(),
                        model.isLoading.consumer
                    ).f(
                        model.errorHandler
                    )


                lh.f_2(refresh, 7)

            }

            7 ->

                model.location.requestLocation().o()

            8 -> {

                val id = p1 as String

                (model.boutiquesState.b() as Iterable<Boutique>)
                    .first {
                        it.id == id
                    }
            }

            9 -> {

                val boutique = p1 as Boutique

                val dialogResult = model.disposables.G(boutique)

                val withBoutique = w_2(boutique, 18)

                val mapper = DelegatingCallback(withBoutique, 16)

                nh.h_2(dialogResult, mapper, 2)
            }

            else -> {

                val pair = p1 as Pair<DialogResult, Boutique>

                val result = pair.component1()
                val boutique = pair.component2()

                // Only MORE opens the boutique details. Any result then clears the selection.
                if (result == DialogResult.MORE) {

                    model.sendMessage2(
                        BoutiqueOpen(
                            boutique.id,
                            model.fromCheckout
                        )
                    )

                }

                // Emitting on selectionState resets the focused marker back to the default icon.
                model.selectionState.consumer.accept(Unit)

                Unit
            }
        }
    }
}
