/*
 * Models a catalog product as loaded from the backend and derives display values from it by
 * resolving its raw option ids against a caller-supplied attribute map, whose entries map option
 * ids to labels. Most methods take that map and return a label, or null when either the product
 * value or the attribute entry is missing. Other helpers read string attributes from a private
 * map, build price and color-variant views, and map reflective image objects.
 */
package com.wellarix.domain.catalog

import com.wellarix.data.firebase.dto.toDate
import com.wellarix.domain.catalog.price.DiscountPrice
import com.wellarix.domain.catalog.price.SpecialPrice
import com.wellarix.domain.models.ConfigurableOption
import com.wellarix.domain.models.OptionItem
import com.wellarix.domain.models.VariantItem
import com.wellarix.extension.containsOf
import com.wellarix.extension.property
import java.util.Locale

/**
 * Properties holding ids, such as aromaticProfile, intensity, aromaticFilter and the cup size
 * fields, are option keys into the attribute map. The methods below turn them into readable
 * labels.
 */
data class RawProduct(
    val id: Int,
    val uid: String,
    val sku: String,
    val categoryIds: List<Int>,
    val attributeSetId: Int,
    val name: String,
    val isOutOfStock: Boolean,
    val price: Double,
    val weight: Float?,
    val thumbnail: Image,
    val gallery: List<Image>,
    val type: ProductType,
    val specialFromDate: String?,
    val specialPrice: Double?,
    val specialToDate: String?,
    val description: String?,
    val shortDescription: String?,
    val origin: String?,
    val roastingNumber: String?,
    val roastingDescription: String?,
    val bitterness: Int?,
    val acidity: Int?,
    val body: Int?,
    val machineDimensions: String?,
    val capsuleContainerCapacity: String?,
    val coffeeCups: String?,
    val coffeeVolumeControl: String?,
    val preheatingTime: String?,
    val waterTank: String?,
    val pressurePump: String?,
    val coffeeOrigin: String?,
    val discountPrice: DiscountPrice?,
    val aromaticFilter: String?,
    val aromaticProfile: Int?,
    val coffeeAromaticProfile: String?,
    val intensity: Int?,
    val groupPosition: Int?,
    val groupName: String?,
    val groupId: Int?,
    val machineRange: Int?,
    val cupSize: Int?,
    val cupSizeDup: String?,
    val configurableOption: List<ConfigurableOption>?,
    val variants: List<VariantItem>?,
    val isNew: Boolean,
    val isMilk: Boolean,
    val vertuoPart: RawProduct.VertuoPart?,
    val items: List<OptionItem>?,
    val subscriptionAvailable: Boolean,
    var originDescription: String?
) {
    // Created empty by mapOf and not modified within this class; stringAttribute and
    // customCharacteristics read their values from it.
    private val customAttrs = mapOf<String, Any>()

    data class VertuoPart(
        val id: Int,
        val vertuoCupSize: String?
    )

    // A safe cast, so a missing key or a non-string value both give null.
    private fun stringAttribute(key: String): String? {
        return customAttrs[key] as? String
    }

    fun coffeeAromaticProfile(attrs: Map<String, Attribute>): String? {
        return attrs["aromatic_profile"]?.options?.get(aromaticProfile.toString())
    }

    class CupSize(val id: String, val name: String, val available: Boolean)

    fun coffeeCupSizes(attrs: Map<String, Attribute>): List<CupSize>? {

        /**
         * The sources are tried in a fixed order: cupSizeDup, then the vertuo cup size, then
         * cupSize. Once a source is non-null, its attribute entry decides the result, and a
         * missing entry returns null without trying later sources.
         */
        if (cupSizeDup != null) {
            val options = attrs["cup_size_dup"]?.options
            if (options !== null) {
                // Every option is listed and flagged available if its key is in the
                // comma-separated list. For example, cupSizeDup "12,15" with options {12:
                // Espresso, 13: Lungo} gives espresso available and lungo unavailable.
                return options.map { entry ->
                    CupSize(entry.key,
                        entry.value?.lowercase(Locale.getDefault()) ?: "",
                        cupSizeDup.split(",").contains(entry.key))
                }
            }
        } else if (vertuoPart?.vertuoCupSize != null) {
            val options = attrs["vertuo_cup_size"]?.options
            if (options !== null) {
                return options.map { entry ->
                    CupSize(entry.key,
                        entry.value?.lowercase(Locale.getDefault()) ?: "",
                        vertuoPart.vertuoCupSize.split(",").contains(entry.key))
                }
            }
        } else if (cupSize != null) {
            val options = attrs["cup_size"]?.options
            if (options !== null) {
                // cupSize is a single id, so exactly one option key can match its string form.
                return options.map { entry ->
                    CupSize(entry.key,
                        entry.value?.lowercase(Locale.getDefault()) ?: "",
                        cupSize.toString() == entry.key)
                }
            }
        }
        return null
    }

    fun coffeeSort(attrs: Map<String, Attribute>): String {
        // Falls back to the literal "My Sort" when the attribute entry or the stored value is
        // missing.
        return attrs["nsp_sort_coffee"]?.options?.get(stringAttribute("nsp_sort_coffee")) ?: "My Sort"
    }

    fun coffeeStrength(attrs: Map<String, Attribute>): Int? {
        // The option label itself is parsed as the strength number; a non-numeric label gives
        // null.
        return attrs["intensity"]?.options?.get(intensity?.toString())?.toIntOrNull()
    }

    fun coffeeTaste(attrs: Map<String, Attribute>): String? {
        return attrs["aromatic_filter"]?.options?.get(aromaticFilter)
    }

    fun coffeeTasteIds(): List<String>? {
        return aromaticFilter?.let {
            arrayListOf(it)
        }
    }

    fun customCharacteristics(): List<Characteristic> {
        return customAttrs.filter { it.key.contains("custom_attribute_") }
            .map { it.value }
            .map {
                // The cast throws ClassCastException if a matching attribute holds a non-string
                // value.
                it as String
                if (it.contains(":")) {
                    // Text is "label:content". With more than one colon, only the first two pieces
                    // are kept.
                    val (label, content) = it.split(":")
                    return@map Characteristic(label, content)
                } else return@map Characteristic(it, null)
            }
    }

    fun machineSameModels(): List<ModelLink>? {
        val colorConfigurableOption =
            configurableOption?.firstOrNull { it.attributeCode == "color" }
        val options = colorConfigurableOption?.values
        // Builds one link per color option, using the first variant whose attributes carry that
        // option's valueIndex. Colors with no matching variant are dropped.
        return options?.mapNotNull { option ->

            val firstItem = variants
                ?.firstOrNull {
                    it.attributes.containsOf {
                        it.valueIndex == option.valueIndex
                    }
                }?.product
            if (firstItem != null) {
                return@mapNotNull ModelLink(
                    option.valueIndex,
                    option.swatchData.value,
                    option.label,
                    firstItem.mediaGallery,
                    firstItem.sku,
                    firstItem.id
                )
            } else return@mapNotNull null
        }
    }

    fun machineWarranty(attrs: Map<String, Attribute>): String? {
        return attrs["nsp_machine_warranty"]?.options?.get(stringAttribute("nsp_machine_warranty"))
    }

    // Reads fields reflectively. A missing url throws via !!, position defaults to -1 and disabled
    // to false. If a resized list is present but empty, first() throws NoSuchElementException.
    fun Any.mapToImage(): Image {
        return Image(
            position = property("position") as Int? ?: -1,
            disabled = property("disabled") as Boolean? ?: false,
            urlTopPath = property<String>("url")!! as String,
            resized = (property("resized") as List<Any?>?)?.first()
                ?.let { it.property("url") as String? }
        )
    }

    fun previewImage(baseUrl: String): String {
        // No separator is added, so baseUrl and the stored path are joined exactly as given.
        return baseUrl + "media/catalog/product" + stringAttribute("small_image")
    }

    fun specialPrice(): SpecialPrice? {
        return specialPrice?.let {
            // These returns leave specialPrice itself, not just the let block, so a missing start
            // or end date yields null even when a price is set.
            val from = specialFromDate ?: return null
            val to = specialToDate ?: return null
            SpecialPrice(
                it.toFloat(),
                from.toDate(),
                to.toDate()
            )
        }
    }

    fun virtualDiscountImageLink(): String? {
        return stringAttribute("virtual_discount_image")
    }

    fun virtualDiscountText(): String? {
        return stringAttribute("virtual_discount_text")
    }

}
