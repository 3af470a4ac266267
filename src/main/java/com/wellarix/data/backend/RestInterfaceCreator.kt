/*
 * Hands out Retrofit service implementations for the payment providers and the shop's REST API.
 * Each public method picks one base URL, from HttpRestSettings or BaseUrlProvider, and passes it
 * to create, which builds a new Retrofit on the shared OkHttpClient on every call, so nothing is
 * cached between calls. Gson reads and writes the bodies, taking its JSON keys from Moshi @Json
 * annotations through MoshiNames, and the calls return RxJava 2 types.
 */
package com.wellarix.data.backend

import com.google.gson.FieldNamingStrategy
import com.google.gson.GsonBuilder
import com.squareup.moshi.Json
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit clients of the payment services, each on its base URL of HttpRestSettings.
 */
interface RestInterfaceCreator {
    /**
     * Each method returns a proxy of the given Retrofit interface, bound to one provider's base
     * URL.
     */
    fun <T> createCheckoutComPayment(service: Class<T>): T
    fun <T> createTabbyPayment(service: Class<T>): T
    fun <T> createPeachPaymentCheckout(service: Class<T>): T
    fun <T> createPeachPaymentAuthentication(service: Class<T>): T
    fun <T> createTamaraPayment(service: Class<T>): T
}

class RestInterfaceCreatorImpl(
    private val okHttpClient: OkHttpClient,
    private val settings: HttpRestSettings,
    private val baseUrlProvider: BaseUrlProvider
) : RestInterfaceCreator {

    override fun <T> createCheckoutComPayment(service: Class<T>): T = create(settings.checkoutComBaseUrl, service)

    override fun <T> createTabbyPayment(service: Class<T>): T = create(settings.tabbyPaymentBaseUrl, service)

    override fun <T> createPeachPaymentCheckout(service: Class<T>): T = create(settings.peachPaymentCheckoutBaseUrl, service)

    override fun <T> createPeachPaymentAuthentication(service: Class<T>): T =
        create(settings.peachPaymentAuthenticationBaseUrl, service)

    override fun <T> createTamaraPayment(service: Class<T>): T = create(settings.tamaraBaseUrl, service)

    /**
     * The Magento REST API of the shop: <shop root>/rest/<store>/.
     */
    fun <T> createShopRest(service: Class<T>): T =
        create(
            ApiService.rootOf(baseUrlProvider.baseUrl) + "rest/" + baseUrlProvider.storeHeader.ifEmpty { "default" },
            service
        )

    private fun <T> create(baseUrl: String, service: Class<T>): T = createRetrofit(baseUrl, okHttpClient).create(service)

    companion object {
        fun createRetrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setFieldNamingStrategy(MoshiNames).create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}

/**
 * The request and response bodies name their JSON keys with Moshi's @Json, which Kotlin puts on
 * the constructor parameter: the key of a field is that of the parameter in the same place.
 */
internal object MoshiNames : FieldNamingStrategy {
    override fun translateName(f: Field): String {
        // An @Json annotation on the field itself wins over the constructor lookup.
        f.getAnnotation(Json::class.java)?.let { return it.name }
        val owner = f.declaringClass
        val fields = owner.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
        // Skips the synthetic default-argument and serialization constructors, whose marker
        // parameters would shift the positions, and takes the widest remaining one. If none is
        // left, the field keeps its own name.
        val constructor = owner.declaredConstructors
            .filter { c -> c.parameterTypes.none { it.name.endsWith("DefaultConstructorMarker") || it.name.endsWith("SerializationConstructorMarker") } }
            .maxByOrNull { it.parameterCount }
            ?: return f.name
        val index = fields.indexOf(f)
        // Field and parameter are matched by position. For class A(@Json(name = "first_name") val
        // firstName: String, val age: Int), index 0 gives "first_name" and index 1, which has no
        // annotation, gives "age".
        if (index < 0 || index >= constructor.parameterCount) return f.name
        return constructor.parameterAnnotations[index].filterIsInstance<Json>().firstOrNull()?.name ?: f.name
    }
}
