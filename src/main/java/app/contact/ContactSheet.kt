/*
 * Builds a bottom sheet from ContactDetails that lists an optional phone number and an optional
 * email, each as a header followed by a clickable item. A click goes through ContactOptionClick
 * back to the onSelected callback passed in. The views are gathered into two lists during
 * construction and appended to the binding's content layout, phone views first.
 */
package app.contact

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import app.binding.BottomSheetBinding
import app.config.StringResources2
import app.sheet2.SheetDialog
import com.wellarix.extension.header
import com.wellarix.extension.item

class ContactSheet(
        context: Activity,
        input: ContactDetails,
        val onSelected: (ContactOption) -> Unit
) : SheetDialog(context) {
    val binding = BottomSheetBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.container)

        input.run {
            val phoneItems = mutableListOf<View>()
            // When phone is null, no phone header or item is added, and a null phoneLabel falls
            // back to the common phone string.
            phone?.let { p ->
                val label = phoneLabel ?: context.getString(StringResources2.common_phone)
                phoneItems.add(
                        context.header(label)
                )
                phoneItems.add(
                        context.item(
                                p,
                                ContactOptionClick(this@ContactSheet, p, 0)
                        )
                )
            }

            val mailItems = mutableListOf<View>()
            // Mirrors the phone block but passes kind 1, so a click reports EMAIL.
            email?.let { e ->
                val label = emailLabel ?: context.getString(StringResources2.common_email)
                mailItems.add(
                        context.header(label)
                )
                mailItems.add(
                        context.item(
                                e,
                                ContactOptionClick(this@ContactSheet, e, 1)
                        )
                )
            }

            val sheetBinding = binding
                    ?: throw IllegalStateException("Must only access binding while fragment is attached!")
            // The cast requires content to be a LinearLayout, and flatten keeps the phone views
            // ahead of the email views.
            with(sheetBinding) {
                listOf(
                        phoneItems,
                        mailItems
                )
                        .flatten()
                        .forEach((content as android.widget.LinearLayout)::addView)
            }
        }
    }
}
