/*
 * Reacts to a picker result. Loaded results become a bottom sheet of ticked rows, and a cancel
 * result closes the current dialog. The sheet is stored in the shared dialog reference that
 * DismissDialogAction later clears. Each pick goes through ItemSelectedHandler kind 0 to the
 * presenter.
 */
package app.callbacks

import android.app.Activity
import android.app.Dialog
import app.address.TickedItem
import app.state.BooleanState
import app.picker.CancelResult
import app.picker.DialogResult
import app.picker.ResultsLoaded
import app.profileedit.AccountTypeNameLambda
import app.sheet.ItemPickerBottomSheet
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class SelectionDialogConsumer(
    val presenter: BooleanState,
    val dialogRef: Ref.ObjectRef<Dialog?>,
    val dismissAction: DismissDialogAction,
    val activity: Activity,
    val title: String,
    val labelFormatter: AccountTypeNameLambda,
    val viewModel: SearchViewModel
) : Consumer<DialogResult> {

    override fun accept(result: DialogResult) {
        if (result is ResultsLoaded) {
            val results = result.results as List<*>
            // Each result becomes one row labelled by labelFormatter. A row is ticked when it
            // equals the current selection, so with results [a, b] and selection b, only b is
            // ticked.
            val tickedItems = ArrayList<TickedItem<Any?>>(results.size)
            for (item in results) {
                tickedItems.add(
                    TickedItem(
                        data = item,
                        label = labelFormatter.invoke(item),
                        ticked = item == viewModel.selection.unwrap()
                    )
                )
            }
            val callback = ItemSelectedHandler(presenter, 0)
            dialogRef.element = ItemPickerBottomSheet(activity, title, tickedItems, callback)
            // The dismiss listener is attached before the sheet is shown.
            dialogRef.element?.setOnDismissListener(DismissCallback(this, 0))
            dialogRef.element?.show()
        } else if (result == CancelResult) {
            dismissAction.invoke()
        }
    }
}
