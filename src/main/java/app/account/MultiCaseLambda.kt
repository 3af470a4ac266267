/*
 * Runs one of several unrelated one-argument jobs, chosen by caseId, on a captured target. It can
 * show text in a TextView, place Compose placeables at the origin, or throttle taps into
 * navigation. It can also send a marker message, remove an item from a list, or fill or describe
 * kotlinx.serialization descriptors. The instance holds no state beyond its two fields, so it can
 * be invoked repeatedly.
 */
package app.account

import android.widget.TextView
import androidx.compose.ui.layout.Placeable
import app.address.BasePresentationModel
import app.bindings.consumer
import app.config.FavouriteMarker
import app.config.JumpMarker
import app.contact.ContactUsPresentationModel
import app.defaultscreen.LoyaltyWebViewModel
import com.wellarix.extension.setVisible
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer

/**
 * One-argument lambda whose behaviour is selected by [caseId]; [target] is the captured value.
 */
class MultiCaseLambda(
		@JvmField val target: Any?,
		@JvmField val caseId: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

	override fun invoke(value: Any?): Any? {
		// Each case casts target and value to the types it expects, so a mismatched pairing throws
		// ClassCastException. Any caseId outside 0 to 8, negatives included, falls to the else
		// branch, which requires a Boolean value.
		when (caseId) {
			0 -> {
				val text = value as String
				val textView = target as TextView
				textView.text = text
				textView.setVisible(true)
				return Unit
			}
			1 -> {
				val scope = value as Placeable.PlacementScope
				with(scope) {
					(target as Placeable).place(0, 0)
				}
				return Unit
			}
			2 -> {
				val scope = value as Placeable.PlacementScope
				val placeables = target as ArrayList<*>
				// Every placeable goes to (0, 0), so they stack on top of each other with no
				// offset.
				val size = placeables.size
				with(scope) {
					for (index in 0 until size) {
						(placeables[index] as Placeable).place(0, 0)
					}
				}
				return Unit
			}
			3 -> {
				val actions = value as Observable<*>
				val model = target as BasePresentationModel
				// throttleFirst keeps the first action and drops the rest for two seconds: taps at
				// 0 s, 1 s and 2.5 s pass at 0 s and 2.5 s.
				return actions.throttleFirst(2L, TimeUnit.SECONDS)
						.map { Unit }
						.doOnNext(model.navigationState.consumer)
			}
			4 -> {
				(target as ContactUsPresentationModel).sendMessage(FavouriteMarker.instance)
				return Unit
			}
			5 -> {
				@Suppress("UNCHECKED_CAST")
				val list = value as ArrayList<Any?>
				// Returns true only if target was present, and only its first equal occurrence is
				// removed.
				return list.remove(target)
			}
			6 -> {
				val builder = value as ClassSerialDescriptorBuilder
				builder.annotations = (target as ObjectSerializer<*>)._annotations
				return Unit
			}
			7 -> {
				val index = (value as Number).toInt()
				val descriptor = target as PluginGeneratedSerialDescriptor
				// For example, an element named "id" whose descriptor's serialName is "kotlin.Int"
				// gives "id: kotlin.Int".
				return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
			}
			8 -> {
				val builder = value as ClassSerialDescriptorBuilder
				val serializer = target as TripleSerializer<*, *, *>
				builder.element("first", serializer.aSerializer.descriptor)
				builder.element("second", serializer.bSerializer.descriptor)
				builder.element("third", serializer.cSerializer.descriptor)
				return Unit
			}
			else -> {
				val isLoggedIn = value as Boolean
				val model: BasePresentationModel = target as LoyaltyWebViewModel
				// A logged-in flag sends JumpMarker, a logged-out one FavouriteMarker.
				if (isLoggedIn) {
					model.sendMessage(JumpMarker.instance)
				} else {
					model.sendMessage(FavouriteMarker.instance)
				}
				return Unit
			}
		}
	}
}
