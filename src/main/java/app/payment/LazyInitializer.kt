/*
 * One Function0 that branches on kind into many unrelated initializers or callbacks, casting owner
 * to the type that kind expects. Some kinds build Koin parameters, many emit Unit into a screen's
 * event relay and return Unit, and others hash a serial descriptor, build an SQLite open helper,
 * build the Unit descriptor or fetch AdjustAnalytics. A kind paired with an owner of another type
 * fails with ClassCastException when invoked.
 */
package app.payment

import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.work.WorkerParameters
import com.wellarix.data.analytics.AdjustAnalytics
import app.util.BindingUtils
import java.io.File
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.hashCodeImpl
import org.koin.core.parameter.parametersOf
import signup.SignUpViewModel
import app.accountinfo.ProfileScreen
import app.accountinfo.ProfileViewModel
import app.account.MultiCaseLambda
import app.address2.AddressEditViewModel
import app.address2.AddressFragment
import app.checkout3.DeliveryFragment
import app.contact.ContactUsPresentationModel
import app.defaultscreen.LoyaltyPointsViewModel
import app.defaultscreen.LoyaltyWebViewModel
import app.defaultscreen.TcViewModel
import app.recovery.RecoveryPasswordPresenter
import ui.main.CartPromoPresentationModel
import app.address.BaseBindingFragment

class LazyInitializer(
    private val owner: Any,
    private val kind: Int,
) : Function0<Any?> {

    /**
     * Any kind above 15 reads isForBelriNor from the DeliveryFragment args.
     */
    override fun invoke(): Any? = when (kind) {
        // The boolean is wrapped as Koin injection parameters for the definition that consumes
        // them.
        0 -> parametersOf((owner as CheckoutFragment).isBelriNorArgument)
        1 -> parametersOf(owner as WorkerParameters)
        2 -> {
            BindingUtils.emit(Unit, (owner as RecoveryPasswordPresenter).eventRelay); Unit
        }
        3 -> {
            // This kind pushes through the relay's consumer directly instead of BindingUtils.emit.
            val consumer = (owner as CartPromoPresentationModel).closeRelay.asConsumer()
            consumer.accept(Unit); Unit
        }
        4 -> {
            BindingUtils.emit(Unit, ((owner as ProfileScreen).presentationModel as ProfileViewModel).addEvent)
            Unit
        }
        5 -> {
            BindingUtils.emit(Unit, (owner as ProfileViewModel).eventRelay)
            Unit
        }
        6 -> {
            val desc = owner as SerialDescriptorImpl
            desc.hashCodeImpl(desc.typeParametersDescriptors)
        }
        // A named database with useNoBackupDirectory set gets an absolute path under
        // noBackupFilesDir; a null name, which SQLiteOpenHelper treats as in-memory, or the flag
        // off keeps the name as given.
        7 -> {
            val factory = owner as FrameworkSQLiteOpenHelper
            val trace = factory.name
            val helper: SQLiteOpenHelper = if (trace != null && factory.useNoBackupDirectory) {
                val absolutePath = File(factory.context.noBackupFilesDir, trace).absolutePath
                FrameworkSQLiteOpenHelper.OpenHelper(
                    factory.context,
                    absolutePath,
                    FrameworkSQLiteOpenHelper.DBRefHolder(null),
                    factory.callback,
                    factory.allowDataLossOnRecovery
                )
            } else {
                FrameworkSQLiteOpenHelper.OpenHelper(
                    factory.context,
                    trace,
                    FrameworkSQLiteOpenHelper.DBRefHolder(null),
                    factory.callback,
                    factory.allowDataLossOnRecovery
                )
            }
            helper.setWriteAheadLoggingEnabled(factory.writeAheadLoggingEnabled)
            helper
        }
        8 -> {
            BindingUtils.emit(Unit, (owner as SignUpViewModel).eventRelay); Unit
        }
        // Resolves AdjustAnalytics from the fragment's Koin container on each call; nothing is
        // cached here.
        9 -> (owner as BaseBindingFragment<*, *>).koin.get<AdjustAnalytics>()
        10 -> {
            BindingUtils.emit(Unit, (owner as LoyaltyPointsViewModel).eventRelay)
            Unit
        }
        11 -> {
            BindingUtils.emit(Unit, (owner as LoyaltyWebViewModel).eventRelay)
            Unit
        }
        12 -> {
            BindingUtils.emit(Unit, (owner as TcViewModel).eventRelay)
            Unit
        }
        13 -> {
            BindingUtils.emit(
                Unit,
                ((owner as AddressFragment).presentationModel as AddressEditViewModel).eventRelay
            )
            Unit
        }
        14 -> {
            // Builds the descriptor for kotlin.Unit as an OBJECT with no type parameters, passing
            // MultiCaseLambda over the serializer as the builder.
            val slots = emptyArray<SerialDescriptor>()
            buildSerialDescriptor(
                "kotlin.Unit", StructureKind.OBJECT, *slots,
                builder = MultiCaseLambda(owner as ObjectSerializer<*>, 6)
            )
        }
        15 -> {
            BindingUtils.emit(Unit, (owner as ContactUsPresentationModel).eventRelay)
            Unit
        }
        else -> parametersOf((owner as DeliveryFragment).args.getBoolean("isForBelriNor"))
    }
}
