package app.belrinor.postpone

import com.wellarix.domain.models.BelriNorFrequency

/**
 * Kind 0 expects an BelriNorFrequency. Any other kind expects a Boolean. A mismatched value
 * throws ClassCastException.
 */
class FrequencyUpdater(val fragment: BelriNorFrequencyFragment,
                       val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val frequency = p1 as BelriNorFrequency
                (fragment.binding!!.frequencyEditText.setText(frequency.text))
            }

            else -> {
                val isEnabled = p1 as Boolean
                // The emitted value is written directly, so true enables the button.
                fragment.binding!!.confirmButton.isEnabled = isEnabled
            }
        }
    }

}
