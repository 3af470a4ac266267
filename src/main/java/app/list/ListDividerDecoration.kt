package app.list

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A divider line under every row of a vertical list, drawn with the theme's list divider.
 */
class ListDividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
