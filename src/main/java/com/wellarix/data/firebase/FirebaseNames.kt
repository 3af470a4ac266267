package com.wellarix.data.firebase

import com.wellarix.data.firebase.dto.CatalogBannerDto
import com.wellarix.data.firebase.dto.DeliveryMethodPrefixDto
import com.wellarix.data.firebase.dto.LoyaltyGuruBannerDto
import com.wellarix.data.firebase.dto.NewsPromotionBannerDto
import com.wellarix.domain.banners.LoyaltyGuruBanner
import com.wellarix.domain.customer.Language
import com.wellarix.domain.delivery.methods.DeliveryMethodsInfo
import com.wellarix.domain.versions.Android
import com.wellarix.domain.versions.VersionsState
import io.reactivex.SingleEmitter
import com.google.firebase.database.DatabaseReference

// The node models that Firebase reads, under the names it gives them, and their mappers.

/** A catalogue banner node (banners/<screen key>). */
typealias Banner = CatalogBannerDto

/** The home promotion banners (banners/start_top), with a publish date. */
typealias Banners = List<NewsPromotionBannerDto>

typealias CatalogBanner = com.wellarix.domain.banners.CatalogBanner

/** loyalty/<screen key>: the home banner and the pop-up. */
typealias LoyaltyBanners = LoyaltyGuruBannerDto

/** delivery: the method prefixes and headers. */
typealias DeliveryInfo = DeliveryMethodPrefixDto

/** android: must / recommend versions. */
typealias AndroidVersionsModel = Android

typealias CategoryIds = com.wellarix.data.firebase.dto.CategoryIds

fun Banners.mapToNewsPromotionBanners(): Banners = NewsPromotionBannerFilter(this)

fun List<CatalogBannerDto>.mapToCatalogBanners(): List<CatalogBanner> = CatalogBannersByKeyMapper(this)

fun LoyaltyGuruBannerDto.mapToLoyaltyGuruBanner(): LoyaltyGuruBanner = LoyaltyBannerMapper(this)

fun DeliveryMethodPrefixDto.mapToDeliveryMethodsInfo(language: Language): DeliveryMethodsInfo =
    DeliveryMethodsInfoMapper(language)(this)

fun Android.mapToVersionsState(): VersionsState = VersionsStateSelector(this)

internal fun <T> VersionsSingleValueListener(
    emitter: SingleEmitter<T>,
    source: DatabaseReference,
    key: String,
    client: FirebaseClient
) = VersionsValueListener(emitter, source, key, client)
