package app.sheet

import com.google.android.material.bottomsheet.BottomSheetDialog

/** Makes sure the sheet has its container and behavior (the dialog creates them on first use). */
internal fun BottomSheetDialog.ensureBehavior() = behavior
