package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup

/**
 * A dialog that fills the screen (the in-app web pages shown over a screen).
 */
open class BaseFullScreenDialogFragment(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    override fun onStart() {
        super.onStart()
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
