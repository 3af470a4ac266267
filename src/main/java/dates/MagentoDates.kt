package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The date as the shop backend writes it, for example "2024-03-01 14:05:00".
 */
fun Date.toStringMagento(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(this)
