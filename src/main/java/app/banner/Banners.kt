/*
 * Pairs banner items with an optional date, at which HomeActionHandler schedules a refresh.
 */
package app.banner

import java.util.ArrayList
import java.util.Date

data class Banners(val items: ArrayList<*>,
                   val updateDate: Date?)
