package app.address2

import app.config.StringResources2
import com.wellarix.extension.setVisible

/** Editing an address shows the delete button, the edit title and Save; adding one hides it and shows the add title and Add. */
fun AddressFragment.setEditing(editing: Boolean) {
    binding.deleteButton.setVisible(editing)
    binding.proceedButton.setText(if (editing) StringResources2.add_or_edit_address_save else StringResources2.add_or_edit_address_add)
    binding.appBar.title = resourceProvider.getString(
        if (editing) StringResources2.add_or_edit_address_edit_address_title else StringResources2.add_or_edit_address_add_address_title
    )
}
