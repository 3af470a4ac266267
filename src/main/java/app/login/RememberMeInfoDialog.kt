/*
 * A plain AppCompat dialog whose only content is the remember-me info layout, set when the dialog
 * is created.
 */
package app.login

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog as c0_2
import app.config.R

class RememberMeInfoDialog(context: Context): c0_2(context, 0) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_remember_me_info)
    }
}
