package app.product

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import app.R
import app.cart.rx.OtherCartEvent
import app.cart.rx.QuantityCartEvent
import app.catalog.pager.AccessoriesPagerAction
import app.catalog.pager.AccessoriesPagerFragment
import app.catalog.pager.CapsulesPagerAction
import app.catalog.pager.CategoryTabsFragment
import app.catalog.pager.GiftProductSelectionFragment
import app.catalog2.CatalogFragment
import app.catalog2.CatalogLambda
import app.catalog2.PageArgsLambda
import app.orderinfo.OrderSummaryFragment
import app.config.LaunchEvent
import app.di.KoinHolder
import app.belrinor.postpone.BelriNorViewModel
import app.belrinor.postpone.PostponeNextShipmentScreen
import app.lifecycle.LifecycleFlag
import app.lifecycle.LoginDialogAction
import app.navigation.CatalogTabAction
import app.selection.CheckedItem
import app.selection.ItemSelectorHolder
import app.selection.OtherQuantity
import app.shipment.SubscriptionDetailsFragment
import app.trending.TrendingProductModel
import app.util.BindingUtils
import checkout.CheckoutPresentationModel
import belrinor.BelriNorEdit
import checkout.OrderCompleteFragment
import app.checkout2.PaymentMethodsViewModel
import productlist.ProductViewHolder
import checkout.payment.PaymentMethodView
import checkout.payment.TabbyPaymentMethodView
import com.wellarix.data.system.Currency
import com.wellarix.domain.catalog.CategoryType
import com.wellarix.domain.product.ProductInfo
import com.wellarix.domain.product.categoryTypeForAnalytics
import com.wellarix.ui.paymentmethod.SimpleWebActivity
import belrinor.OrderCompleteFragment as BelriNorCompleteFragment
import launch.LaunchPresentationModel
import app.login.LoginDialog
import app.login.LoginScreen
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.net.URI
import java.util.Collections

/**
 * Function object whose body is chosen by [id]; [receiver] is the object that body works on.
 */
class DispatchLambda(@JvmField val receiver: Any, @JvmField val id: Int) : () -> Any? {
   /**
    * Each branch casts receiver to the type its id expects and throws ClassCastException if the
    * receiver is something else. Any id outside 0 to 28 falls to the final branch, which expects a
    * LaunchPresentationModel. Branches that only cause an effect return Unit; the others return
    * the object they build.
    */
   override operator fun invoke(): Any? {
      return when (this.id) {
         0 -> {
            // Ids 0, 1, 2, 5 and 13 share one pattern: Unit is pushed into the receiver's updates
            // stream, so whatever listens to that stream is told to refresh.
            BindingUtils.emit(Unit, (this.receiver as ProductDetailsPm).updates)
            Unit
         }
         1 -> {
            BindingUtils.emit(Unit, (this.receiver as ProductCharacteristicsPm).updates)
            Unit
         }
         2 -> {
            BindingUtils.emit(Unit, (this.receiver as MachineInfoPresentationModel).updates)
            Unit
         }
         3 -> {
            val holder: ProductViewHolder = this.receiver as ProductViewHolder
            // The holder's current selection is read at call time and handed to its own onSelected
            // callback, so the callback always sees the latest state.
            holder.onSelected.invoke(holder.selection())
            Unit
         }
         4 -> {
            // Walks the first c slots of the array a. For each slot, that slot's function is
            // applied to every element of its collection, and then the collection is cleared. A
            // later call therefore does not process the same elements again.
            val scopeMaps = (this.receiver as k0.p_2).f as c0.h_2
            val num: Int = scopeMaps.c
            // The guard is needed because the do-while body runs once before its test; without it,
            // c equal to 0 would still read slot 0.
            if (num > 0) {
               var next = 0
               val content = scopeMaps.a

               do {
                  val scopeMap = content[next] as k0.o_2
                  val scopes = scopeMap.c
                  if (!scopes.isEmpty()) {
                     for (scope in scopes) {
                        (scopeMap.a as (Any?) -> Any?).invoke(scope)
                     }

                     scopes.clear()
                  }
               } while (++next < num)
            }

            Unit
         }
         5 -> {
            BindingUtils.emit(Unit, (this.receiver as CheckoutPresentationModel).updates)
            Unit
         }
         6 -> {
            val fragment: CatalogFragment = this.receiver as CatalogFragment
            // activity!! throws if the fragment is not attached. Ids 17 and 18 share this
            // precondition.
            CatalogTabAction(fragment, fragment.activity!!, PageArgsLambda.INSTANCE)
         }
         7 -> {
            // Classpath roots: plain directories plus the contents of every jar holding a manifest.
            val resourceFileSystem = this.receiver as lj.g_2
            // The result is a list of pairs: first the directory roots that the class loader
            // reports for the empty resource name, then one entry per jar that holds a manifest.
            val classLoader: ClassLoader = resourceFileSystem.b
            val fileRoots = ArrayList<Pair<Any, Any>>()
            val systemFileSystem = resourceFileSystem.c
            for (url in Collections.list(classLoader.getResources(""))) {
               // Only file-protocol URLs become directory roots. For example, a jar: URL returned
               // for the empty name is dropped here.
               val pair: Pair<Any, Any>? = if (url.protocol != "file") {
                  null
               } else {
                  systemFileSystem to ia.e_2.r(File(url.toURI()))
               }

               if (pair != null) {
                  fileRoots.add(pair)
               }
            }

            val jarRoots = ArrayList<Pair<Any, Any>>()
            for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
               val urlString: String = url.toString()
               var pair: Pair<Any, Any>? = null
               // Only manifests inside local jars are handled. A URL that does not start with
               // jar:file: leaves pair null and is skipped.
               if (urlString.startsWith("jar:file:")) {
                  val suffixStart: Int = urlString.lastIndexOf("!")
                  if (suffixStart != -1) {
                     // Cutting from index 4 up to the last "!" removes the jar: prefix and the
                     // entry path. For example, "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" becomes
                     // "file:/a/b.jar".
                     val zipPath = ia.e_2.r(File(URI.create(urlString.substring(4, suffixStart))))
                     // use closes the file handle once the archive has been read, even when one of
                     // the IOExceptions below is thrown.
                     val zipFileSystem = systemFileSystem.e(zipPath).use { fileHandle ->
                        var scanOffset = fileHandle.e() - 22
                        if (scanOffset < 0L) {
                           // Files shorter than 22 bytes are rejected before any scan starts.
                           throw IOException("not a zip: size=" + fileHandle.e())
                        }

                        // Limits how far back the scan may go. For a 1000-byte file, the scan
                        // starts at 978 and may go down to 0. For a 100000-byte file, it starts at
                        // 99978 and stops below 34442.
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        lateinit var record: lj.e_2
                        var commentByteCount = 0
                        // Scan backwards for the end of central directory record.
                        while (true) {
                           val eocdSource = kj.b_2.d(fileHandle.h(scanOffset))
                           // Each probe opens a new source at scanOffset. The finally block closes
                           // it whether the signature matches, a check throws, or the loop moves
                           // on.
                           try {
                              if (eocdSource.k() == 101010256) {
                                 // The mask `and 0xffff` keeps the low 16 bits, so each of these
                                 // counts lies in the range 0 to 65535 and is never negative.
                                 val diskNumber = eocdSource.p().toInt() and 0xffff
                                 val diskWithCentralDir = eocdSource.p().toInt() and 0xffff
                                 val entryCount = (eocdSource.p().toInt() and 0xffff).toLong()
                                 val totalEntryCount = eocdSource.p()
                                 // Only a single-disk archive is accepted: both disk numbers must
                                 // be 0 and the two entry counts must agree.
                                 if (entryCount != (totalEntryCount.toInt() and 0xffff).toLong() || diskNumber != 0 || diskWithCentralDir != 0) {
                                    throw IOException("unsupported zip: spanned")
                                 }

                                 eocdSource.skip(4L)
                                 // Masking with 0xffffffffL keeps the low 32 bits as a
                                 // non-negative Long, so a large offset cannot turn negative.
                                 val centralDirectoryOffset = eocdSource.k().toLong() and 0xffffffffL
                                 commentByteCount = eocdSource.p().toInt() and 0xffff
                                 record = lj.e_2(entryCount, centralDirectoryOffset, commentByteCount)
                                 eocdSource.t(commentByteCount.toLong())
                                 break
                              }
                           } finally {
                              eocdSource.close()
                           }

                           // The scan moves back one byte at a time. When it passes stopOffset
                           // without a match, the file is rejected.
                           scanOffset += -1L
                           if (scanOffset < stopOffset) {
                              throw IOException("not a zip: end of central directory signature not found")
                           }
                        }

                        // A zip64 locator right before the record points to the zip64 record.
                        val zip64LocatorOffset = scanOffset - 20
                        // A locator can only sit before the record if there is room for it. When
                        // scanOffset is 20 or less, the classic record is used as found.
                        if (zip64LocatorOffset > 0L) {
                           kj.b_2.d(fileHandle.h(zip64LocatorOffset)).use { locatorSource ->
                              if (locatorSource.k() == 117853008) {
                                 val diskWithCentralDir = locatorSource.k()
                                 val zip64RecordOffset = locatorSource.o()
                                 // This is the same single-disk rule as above, applied to the
                                 // locator. A mismatch throws "unsupported zip: spanned".
                                 if (locatorSource.k() != 1 || diskWithCentralDir != 0) {
                                    throw IOException("unsupported zip: spanned")
                                 }

                                 kj.b_2.d(fileHandle.h(zip64RecordOffset)).use { zip64Source ->
                                    val signature = zip64Source.k()
                                    // A mismatched signature throws, and the message shows both
                                    // the expected value and the value found, each formatted by
                                    // lj.k_2.b.
                                    if (signature != 101075792) {
                                       throw IOException(
                                          "bad zip: expected " + lj.k_2.b(101075792) + " but was " + lj.k_2.b(signature)
                                       )
                                    }

                                    zip64Source.skip(12L)
                                    val diskNumber = zip64Source.k()
                                    val diskWithCentralDirStart = zip64Source.k()
                                    val entryCount = zip64Source.o()
                                    // The zip64 record is held to the same single-disk rule. Both
                                    // entry counts must match, and both disk numbers must be 0.
                                    if (entryCount != zip64Source.o() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                       throw IOException("unsupported zip: spanned")
                                    }

                                    zip64Source.skip(8L)
                                    val centralDirectoryOffset = zip64Source.o()
                                    // Replaces the classic record with the zip64 values but keeps
                                    // the comment length read earlier, since only the classic
                                    // record carries it.
                                    record = lj.e_2(entryCount, centralDirectoryOffset, commentByteCount)
                                 }
                              }
                           }
                        }

                        // The entry count and offset come from whichever record was chosen last,
                        // classic or zip64.
                        val centralDirectoryOffset = record.b
                        val entries = ArrayList<lj.h_2>()
                        kj.b_2.d(fileHandle.h(centralDirectoryOffset)).use { directorySource ->
                           var index = 0L
                           val entryCount = record.a
                           while (index < entryCount) {
                              val entry = lj.k_2.c(directorySource)
                              // Every entry's offset e must lie before the central directory. One
                              // bad entry rejects the whole jar.
                              if (entry.e >= centralDirectoryOffset) {
                                 throw IOException("bad zip: local file header offset >= central directory offset")
                              }

                              // Entries are kept only where the predicate in lj.f_2.a returns
                              // true. Entries it rejects are read but dropped.
                              if (lj.f_2.a.invoke(entry) as Boolean) {
                                 entries.add(entry)
                              }

                              index += 1L
                           }
                        }

                        // The value of the use block is built from the jar path, the system file
                        // system and the result of lj.k_2.a on the kept entries. That value
                        // becomes the first half of this jar's pair.
                        kj.p0_2(zipPath, systemFileSystem, lj.k_2.a(entries))
                     }
                     pair = zipFileSystem to lj.g_2.e
                  }
               }

               if (pair != null) {
                  jarRoots.add(pair)
               }
            }

            // Directory roots come before jar roots in the returned list.
            fileRoots + jarRoots
         }
         8 -> {
            // Ids 8, 14, 16, 19, 20, 21 and 28 each read one argument from their receiver and pass
            // it to v6.i_2.x.
            v6.i_2.x((this.receiver as OrderCompleteFragment).args.getInt("subscriptionId"))
         }
         9 -> {
            v6.i_2.x(this.receiver as BelriNorEdit)
         }
         10 -> {
            (this.receiver as n1.f_2).invoke()
         }
         11 -> {
            val array = SparseArray<Parcelable>()
            // a!! throws if the receiver has no holder. If the holder has no typed view, the
            // returned SparseArray is empty.
            val viewHolder = (this.receiver as a1.u0_2).a!!
            val view: View? = viewHolder.`getTypedView$ui_release`()
            if (view != null) {
               view.saveHierarchyState(array)
            }

            array
         }
         12 -> {
            // Returns an array of nulls with the same length as the receiver array; its slots are
            // left for the caller to fill.
            arrayOfNulls<n4.c_2>((this.receiver as Array<ji.h_2>).size)
         }
         13 -> {
            BindingUtils.emit(Unit, (this.receiver as BelriNorViewModel).updates)
            Unit
         }
         14 -> {
            v6.i_2.x((this.receiver as PostponeNextShipmentScreen).args.getInt("subscriptionId"))
         }
         15 -> {
            val holder = this.receiver as androidx.emoji2.text.s_2
            val selection = (holder.d as ItemSelectorHolder).selection
            // Exactly one of three outcomes happens. A checked item sends its quantity.
            // OtherQuantity sends an OtherCartEvent unless the product is a Vertuo or Original
            // machine. Any other selection sends nothing.
            val isChecked: Boolean = selection is CheckedItem
            val model: TrendingProductModel = holder.c as TrendingProductModel
            val product: ProductInfo = holder.b as ProductInfo
            if (isChecked) {
               model.onCartEvent(QuantityCartEvent((selection as CheckedItem).quantity, product))
            } else if (selection is OtherQuantity && (product.categoryTypeForAnalytics != CategoryType.MACHINES_VERTUO && product.categoryTypeForAnalytics != CategoryType.MACHINES_ORIGINAL)) {
               model.onCartEvent(OtherCartEvent(product))
            }

            Unit
         }
         16 -> {
            v6.i_2.x((this.receiver as BelriNorCompleteFragment).bundle.getString("orderId"))
         }
         17 -> {
            val fragment: AccessoriesPagerFragment = this.receiver as AccessoriesPagerFragment
            CatalogTabAction(fragment, fragment.activity!!, AccessoriesPagerAction(fragment, 1))
         }
         18 -> {
            val fragment: CategoryTabsFragment = this.receiver as CategoryTabsFragment
            CatalogTabAction(fragment, fragment.activity!!, CapsulesPagerAction(fragment, 1))
         }
         19 -> {
            val categoryType: Serializable? = (this.receiver as GiftProductSelectionFragment).args.getSerializable("categoryTypeKey")
            // The cast to a non-null CategoryType throws if the categoryTypeKey argument is
            // missing.
            v6.i_2.x(categoryType as CategoryType)
         }
         20 -> {
            val orderId: String? = (this.receiver as OrderSummaryFragment).args.getString("order_id_arg")
            // A missing order_id_arg is passed on as an empty string rather than null.
            v6.i_2.x(orderId ?: "")
         }
         21 -> {
            v6.i_2.x((this.receiver as SubscriptionDetailsFragment).args.getInt("id"))
         }
         22 -> {
            val viewModel: PaymentMethodsViewModel = this.receiver as PaymentMethodsViewModel
            // Unit is pushed straight into the relay behind events, without going through
            // BindingUtils.emit.
            viewModel.events.relay().accept(Unit)
            Unit
         }
         23 -> {
            (this.receiver as KoinHolder).resolve()
         }
         24 -> {
            (this.receiver as PaymentMethodView).onAddNewAddressClick.invoke()
            Unit
         }
         25 -> {
            val view: TabbyPaymentMethodView = this.receiver as TabbyPaymentMethodView
            // Builds the widget URL from a string resource and appends price and currency query
            // parameters. For example, a price amount of 100 gives "price=100". The Uri builder
            // encodes the values.
            val url: String = Uri.parse(view.binding.snippetWidget.resources.getString(R.string.snippet_widget__url))
               .buildUpon()
               .appendQueryParameter("price", view.price.amount.toString())
               .appendQueryParameter("currency", Currency.currencyFormatted()).toString()
            view.binding.snippetWidget.resources.getString(R.string.snippet_widget__url)
            // The URL travels in the "extra.Url" extra. The activity is started from the widget's
            // context, so it runs in whatever context the view belongs to.
            val intent = Intent(view.binding.snippetWidget.context, SimpleWebActivity::class.java)
            intent.putExtra("extra.Url", url)
            view.binding.snippetWidget.context.startActivity(intent)
            Unit
         }
         26 -> {
            val serializer = this.receiver as ui.e_2
            // Builds a descriptor named "kotlinx.serialization.Polymorphic" with an empty
            // parameter array. Its builder is CatalogLambda id 21 over the same serializer, and
            // the descriptor is then paired with serializer.a.
            val descriptor = e7.h_2.f(
               "kotlinx.serialization.Polymorphic", wi.c_2.f, arrayOf<wi.g_2>(), CatalogLambda(serializer, 21)
            )
            wi.b_2(descriptor, serializer.a)
         }
         27 -> {
            // Builds the action for this dialog with LifecycleFlag.CONFIGURATION_CHANGES and
            // returns it to the caller.
            LoginDialogAction(this.receiver as LoginDialog, LifecycleFlag.CONFIGURATION_CHANGES)
         }
         28 -> {
            v6.i_2.x((this.receiver as LoginScreen).args.getParcelable<Parcelable>("openedFrom"))
         }
         else -> {
            (this.receiver as LaunchPresentationModel).dispatch(LaunchEvent.INSTANCE)
            // The default branch sends LaunchEvent.INSTANCE to the launch model's dispatch.
            Unit
         }
      }
   }
}
