package com.wellarix.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.wellarix.ui.base.widget.AppToolbar

/**
 * Views of the catalogue filter screen (screen_catalog_filter), built by
 * CatalogFilterBindingInflater; addressesList is the filter list.
 */
class ScreenCatalogFilterBinding(
    val rootLayout: LinearLayout,
    val addressesList: RecyclerView,
    val applyFilterButton: MaterialButton,
    val clearFilterButton: MaterialButton,
    val toolbar: AppToolbar
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
