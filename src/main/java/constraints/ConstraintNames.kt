package constraints

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** Layout params of a child of a ConstraintLayout: the given width, its own height. */
fun ConstraintLayoutParams(width: Int) = ConstraintLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

typealias ConstraintSetBuilder = ConstraintSet
