/*
 * Closes the loyalty pop-up on click; any type other than 0 first runs the dialog's button action,
 * then closes it.
 */
package app.banner

import android.view.View

class BannerClickListener(
    val owner: LoyaltyPopUpDialog,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> owner.dismiss()
            else -> {
                owner.onButtonActionClicked.invoke()
                owner.dismiss()
            }
        }
    }
}
