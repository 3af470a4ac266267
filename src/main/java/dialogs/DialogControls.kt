package dialogs

import app.account.AccountDialog
import app.address.BasePresentationModel

/** A dialog of [pm] shown without data that answers with a text (the phone prefix picked). */
fun dialogControl(pm: BasePresentationModel): AccountDialog<Unit, String> = AccountDialog(pm)
