/*
 * Rebuilds objects of about thirty types from a Parcel; one class serves as the Parcelable.Creator
 * for all of them, and kind picks the type. createFromParcel and newArray both branch on the same
 * kind numbers, and every kind above 28 falls through to ContactDetails in both. Some kinds hand
 * the parcel to the type's own constructor, some read plain fields in a fixed order, and kinds 25
 * and up read the SafeParcelReader format of headers tagged with field ids. The reads must follow
 * the order and format the matching writer used, or later fields come out wrong.
 */
package app.checkout2

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import app.details.ContactDetails
import app.details.NamePair
import app.details.NameTriple
import app.details.ProductDetails
import app.details.SingleNameHolder
import app.media.ChannelRecord
import app.media.EventRecord
import app.media.MediaEntry
import app.media.MediaFormat
import app.media.MediaSource
import app.media.MediaTrack
import app.media.PlaylistBundle
import app.media.PlaylistItem
import app.media.SourceRecord
import app.media.StreamRecord
import app.media.TrackRecord
import app.order.AddressInfo
import app.order.PaymentInfo
import app.order.ReceiptGroup
import app.order.ReceiptLine
import app.order.ReceiptTotal
import app.order.ShippingOption
import app.order.TicketOption
import app.parcel.ParcelMaps
import app.session.SessionState
import app.session.SparseLabels
import app.state.CountHolder
import app.state.FlagHolder
import app.value.OptionalValue
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

/** Parcelable creator shared by several types; [kind] selects which type is read or allocated. */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Reads advance the parcel position, so the order of reads in each branch is part of the
     * format.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> run {
                // Kinds 0 to 2 consume one int to keep the parcel position in step and return a
                // shared object; the int itself is discarded.
                parcel.readInt()
                PaymentMethodCode
            }
            1 -> run {
                parcel.readInt()
                BankPaymentMethodType
            }
            2 -> run {
                parcel.readInt()
                TamaraPaymentMethodKind
            }
            3 -> run {
                val value = CountHolder()
                // For example, a parcel holding 3 yields a CountHolder whose count is 3.
                value.count = parcel.readInt()
                value
            }
            4 -> run {
                val value = FlagHolder(parcel)
                // The constructor reads first with the same parcel, then the flag byte is read;
                // any non-zero byte means true.
                value.flag = parcel.readByte() != (0).toByte()
                value
            }
            5 -> SourceRecord(parcel)
            6 -> run {
                val value = TrackRecord()
                // Field order key, value, label, start, end must match the writer exactly.
                value.key = parcel.readString()
                value.value = parcel.readString()
                value.label = parcel.readString()
                value.start = parcel.readLong()
                value.end = parcel.readLong()
                value
            }
            7 -> MediaEntry(parcel)
            8 -> StreamRecord(parcel)
            9 -> ChannelRecord(parcel)
            10 -> EventRecord(parcel)
            11 -> run {
                // currentIndex starts at -1 and is replaced by the int read after the item array.
                val bundle = PlaylistBundle()
                bundle.currentIndex = -1
                val cf = PlaylistItem::class.java.classLoader
                // A null array is treated as empty; items are read with the PlaylistItem class
                // loader.
                val parcelables = parcel.readParcelableArray(cf) ?: arrayOf()
                val list = arrayListOf<PlaylistItem>()
                // Entries that are not PlaylistItem are dropped, and each kept item is linked back
                // to this bundle.
                for (item in parcelables) {
                    val pi = item as? PlaylistItem
                    pi?.bundle = bundle
                    if (pi != null) {
                        list.add(pi)
                    }
                }
                val array = list.toTypedArray()
                bundle.items = array
                bundle.currentIndex = parcel.readInt()
                val cl = MediaSource::class.java.classLoader
                // After the index come the source, then the extras map, then the options map, in
                // that order.
                val source = parcel.readParcelable<MediaSource>(cl)
                bundle.source = source
                val extras = ParcelMaps.readMap(parcel)
                // A null map stays null; a present one is copied into a mutable map.
                bundle.extras = extras?.toMutableMap()
                val options = ParcelMaps.readMap(parcel)
                bundle.options = options?.toMutableMap()
                bundle
            }
            12 -> MediaSource(parcel)
            13 -> MediaFormat(parcel)
            14 -> MediaTrack(parcel)
            15 -> SessionState(parcel)
            16 -> run {
                val size = SparseArray<String>()
                // The length is followed by that many int key and string value pairs; a length of
                // zero or below reads nothing and gives empty labels.
                val length = parcel.readInt()
                if (length > 0) {
                    var i = 0
                    do {
                        // The counter rises before each read, so with length 3 the body runs for i
                        // equal to 1, 2 and 3.
                        i++
                        val key = parcel.readInt()
                        val value = parcel.readString()
                        size.put(key, value)
                    } while (i < length)
                }
                SparseLabels(size)
            }
            17 -> TicketOption(parcel)
            18 -> ReceiptLine(parcel)
            19 -> ReceiptGroup(parcel)
            20 -> ReceiptTotal(parcel)
            // Three ints and four strings are read in argument order; eligibility, extra and flag
            // are not in the parcel and are set to null, null and false.
            21 -> ShippingOption(
                type = parcel.readInt(),
                cost = parcel.readInt(),
                eta = parcel.readInt(),
                gateway = parcel.readString(),
                name = parcel.readString(),
                description = parcel.readString(),
                code = parcel.readString(),
                eligibility = null,
                extra = null,
                flag = false,
            )
            22 -> PaymentInfo(parcel)
            23 -> AddressInfo(parcel)
            24 -> run {
                val value = OptionalValue(parcel)
                // The constructor reads first, then a boxed value that may be null is read and
                // cast to Int?.
                value.value = parcel.readValue(OptionalValue::class.java.getClassLoader()) as Int?
                value
            }
            25 -> run {
                var tag: String? = null
                var brand: String? = null
                var label: String? = null
                var type: String? = null
                var flag = false
                var hint: String? = null
                var required = false
                var countryCode: String? = null
                var maxLen = 0
                var placeholder: String? = null
                var countryCode2: String? = null
                // validateObjectHeader returns the end position of this object; fields are read
                // until the parcel reaches it.
                val size = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < size) {
                    val header = SafeParcelReader.readHeader(parcel)
                    // Each header carries a field id; the id, not the order, decides which
                    // variable gets the value, so fields may arrive in any order.
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> tag = SafeParcelReader.createString(parcel, header)
                        2 -> brand = SafeParcelReader.createString(parcel, header)
                        3 -> label = SafeParcelReader.createString(parcel, header)
                        4 -> type = SafeParcelReader.createString(parcel, header)
                        5 -> flag = SafeParcelReader.readBoolean(parcel, header)
                        6 -> hint = SafeParcelReader.createString(parcel, header)
                        7 -> required = SafeParcelReader.readBoolean(parcel, header)
                        8 -> countryCode = SafeParcelReader.createString(parcel, header)
                        9 -> maxLen = SafeParcelReader.readInt(parcel, header)
                        10 -> placeholder = SafeParcelReader.createString(parcel, header)
                        11 -> countryCode2 = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // Checks that reading stopped exactly at the end position given by the header.
                SafeParcelReader.ensureAtEnd(parcel, size)
                ProductDetails(tag, brand, label, type, flag, hint, required, countryCode, maxLen, placeholder, countryCode2)
            }
            26 -> run {
                var text: String? = null
                val size = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < size) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        // Same header-driven loop as kind 25, with a single string field under id
                        // 1.
                        1 -> text = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                SingleNameHolder(text)
            }
            27 -> run {
                var f1: String? = null
                var f2: String? = null
                val size = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < size) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> f1 = SafeParcelReader.createString(parcel, header)
                        // Field ids 1 and 2 map to the first and second name; other ids are
                        // skipped.
                        2 -> f2 = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                NamePair(f1, f2)
            }
            28 -> run {
                var f1: String? = null
                var f2: String? = null
                var f3: String? = null
                val size = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < size) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> f1 = SafeParcelReader.createString(parcel, header)
                        2 -> f2 = SafeParcelReader.createString(parcel, header)
                        // Ids 1 to 3 fill the three names in order.
                        3 -> f3 = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                NameTriple(f1, f2, f3)
            }
            else -> run {
                var f1: String? = null
                var f2: String? = null
                var f3: String? = null
                var f4: String? = null
                var f5 = false
                val size = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < size) {
                    val header = SafeParcelReader.readHeader(parcel)
                    // Field id 3 is not read here and is skipped like any unknown id.
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> f1 = SafeParcelReader.createString(parcel, header)
                        2 -> f2 = SafeParcelReader.createString(parcel, header)
                        // Ids do not follow argument order: id 4 goes to the third argument, id 6
                        // to the fourth, and id 5 is the boolean passed last.
                        4 -> f3 = SafeParcelReader.createString(parcel, header)
                        5 -> f5 = SafeParcelReader.readBoolean(parcel, header)
                        6 -> f4 = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, size)
                ContactDetails(f1, f2, f3, f4, f5)
            }
        }
    }

    /**
     * Arrays are typed per kind and cast to Array<Any?>; each kind must name the same type here as
     * in createFromParcel.
     */
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> arrayOfNulls<PaymentMethodCode>(size) as Array<Any?>
            1 -> arrayOfNulls<BankPaymentMethodType>(size) as Array<Any?>
            2 -> arrayOfNulls<TamaraPaymentMethodKind>(size) as Array<Any?>
            3 -> arrayOfNulls<CountHolder>(size) as Array<Any?>
            4 -> arrayOfNulls<FlagHolder>(size) as Array<Any?>
            5 -> arrayOfNulls<SourceRecord>(size) as Array<Any?>
            6 -> arrayOfNulls<TrackRecord>(size) as Array<Any?>
            7 -> arrayOfNulls<MediaEntry>(size) as Array<Any?>
            8 -> arrayOfNulls<StreamRecord>(size) as Array<Any?>
            9 -> arrayOfNulls<ChannelRecord>(size) as Array<Any?>
            10 -> arrayOfNulls<EventRecord>(size) as Array<Any?>
            11 -> arrayOfNulls<PlaylistBundle>(size) as Array<Any?>
            12 -> arrayOfNulls<MediaSource>(size) as Array<Any?>
            13 -> arrayOfNulls<MediaFormat>(size) as Array<Any?>
            14 -> arrayOfNulls<MediaTrack>(size) as Array<Any?>
            15 -> arrayOfNulls<SessionState>(size) as Array<Any?>
            16 -> arrayOfNulls<SparseLabels>(size) as Array<Any?>
            17 -> arrayOfNulls<TicketOption>(size) as Array<Any?>
            18 -> arrayOfNulls<ReceiptLine>(size) as Array<Any?>
            19 -> arrayOfNulls<ReceiptGroup>(size) as Array<Any?>
            20 -> arrayOfNulls<ReceiptTotal>(size) as Array<Any?>
            21 -> arrayOfNulls<ShippingOption>(size) as Array<Any?>
            22 -> arrayOfNulls<PaymentInfo>(size) as Array<Any?>
            23 -> arrayOfNulls<AddressInfo>(size) as Array<Any?>
            24 -> arrayOfNulls<OptionalValue>(size) as Array<Any?>
            25 -> arrayOfNulls<ProductDetails>(size) as Array<Any?>
            26 -> arrayOfNulls<SingleNameHolder>(size) as Array<Any?>
            27 -> arrayOfNulls<NamePair>(size) as Array<Any?>
            28 -> arrayOfNulls<NameTriple>(size) as Array<Any?>
            else -> arrayOfNulls<ContactDetails>(size) as Array<Any?>
        }
    }
}
