package app.sheet2

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A dialog that slides up from the bottom of the screen.
 */
open class SheetDialog(context: Context) : BottomSheetDialog(context)
