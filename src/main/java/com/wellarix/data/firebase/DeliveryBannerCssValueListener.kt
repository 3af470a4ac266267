package com.wellarix.data.firebase

/**
 * Passes the value stored under [key] to [emitter], or an error when it is missing.
 */
class DeliveryBannerCssValueListener(
        private val emitter: ch.b0,
        private val query: ra.d,
        private val key: String,
        private val client: FirebaseClient
) : ra.l {

    override fun onCancelled(e: ra.b) {

        if (!(emitter as qh.a).a()) {
            (emitter as qh.a).b(e.b())
        }

        // stop listening to the query
        query.f(this@DeliveryBannerCssValueListener)
    }

    override fun onDataChange(s: ra.a) {

        try {
            // The child is read as a plain String; conversion errors thrown here land in the catch
            // below.
            val data = s.a(key).d(String::class.java)
            val isExists = s.a(key).b()

            if ((emitter as qh.a).a()) {
                return
            }

            when {
                // A missing child and a null conversion raise the same not-found error, so
                // subscribers cannot tell them apart.
                isExists.not() -> (emitter as qh.a).b(client.notFoundException(key))
                data == null -> (emitter as qh.a).b(client.notFoundException(key))
                else -> (emitter as qh.a).c(data)
            }

        } catch (e: Exception) {

            if (!(emitter as qh.a).a()) {
                (emitter as qh.a).b(e)
            }
        }
    }
}
