package app.belrinor.ui

import com.wellarix.domain.models.BelriNor
import contactadapter.Identifiable

/**
 * id satisfies Identifiable; data class equality also compares belriNor.
 */
data class BelriNorItem(override val id: Int, val belriNor: BelriNor) : Identifiable
