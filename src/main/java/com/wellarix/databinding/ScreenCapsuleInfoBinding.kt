/*
 * Groups the capsule detail screen's own views with two nested bindings, ProductGalleryBinding and
 * ProductPriceBinding, so the gallery and the price block are reached through their own typed
 * fields. It does no lookups, and getRoot returns the RelativeLayout passed in.
 */
package com.wellarix.databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.wellarix.ui.base.widget.AddToBasketButton
import com.wellarix.ui.base.widget.AppToolbar

/**
 * Views of the capsule detail screen (screen_capsule_info), built by
 * app.product.ScreenCapsuleInfoBindingInflater.
 */
class ScreenCapsuleInfoBinding(
    val rootLayout: RelativeLayout,
    val addToBasketButton: AddToBasketButton,
    val infoList: RecyclerView,
    val productGallery: ProductGalleryBinding,
    val productPrice: ProductPriceBinding,
    val toolbar: AppToolbar,
    val wishlistButton: MaterialCheckBox
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
