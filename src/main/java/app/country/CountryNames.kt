package app.country

import com.wellarix.domain.customer.Country

/** The string resource of the country's name. */
val Country.countryNameRes: Int
    get() = app.util.countryNameRes(this)
