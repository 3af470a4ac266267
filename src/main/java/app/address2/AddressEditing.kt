package app.address2

import app.config.StringResources2
import com.wellarix.extension.setVisible

/** Editing an address shows the delete button and the edit title; adding one hides it and shows the add title. */
fun AddressFragment.setEditing(editing: Boolean) {
    binding.deleteButton.setVisible(editing)
    binding.appBar.title = resourceProvider.getString(
        if (editing) StringResources2.add_or_edit_address_edit_address_title else StringResources2.add_or_edit_address_add_address_title
    )
}
