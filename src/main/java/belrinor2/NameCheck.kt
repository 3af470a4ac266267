package belrinor2

import android.content.res.ColorStateList
import android.view.View
import app.config.R

/**
 * Shows whether the typed name can be used: next is enabled only for a name of at least one
 * character; an empty name shows the error text, a red hint and the error's outline, any other name a green hint and
 * the name box's own outline.
 */
fun BelriNorNameFragment.showNameCheck(name: String) {
    val binding = view()
    binding.nextButton.isEnabled = name.isNotEmpty()
    binding.errorText.visibility = if (name.isEmpty()) View.VISIBLE else View.GONE
    val color = binding.root.resources.getColor(if (name.isEmpty()) R.color.red else R.color.green, null)
    binding.nameInput.setHintTextColor(ColorStateList.valueOf(color))
    binding.nameInput.background = binding.root.context.getDrawable(if (name.isEmpty()) R.drawable.edittext_error else R.drawable.eo_name_textinput)
}
