/*
 * Runs one of eight profile-edit handlers, chosen by the mode fixed at construction, against the
 * fields and streams of the bound view model. Modes 0, 1, 4 and 5 open another screen and return
 * Unit. Mode 2 validates the form and returns a Boolean, and mode 3 returns the save Completable.
 * Mode 6 returns the prefix dialog's result, and any other mode fills the form from a
 * CustomerInfo. The argument type depends on the mode and the caller casts the result, so each
 * mode must match its subscription in the view model.
 */
package app.profileedit

import config.NotificationsOpen as ChangeEmailOpen // the news row (wellarixNewsTextView) opens the marketing preferences
import config.PasswordChangeOpen as ChangePasswordOpen
import app.config.ConditionsOpen
import app.config.PrivacyOpen
import app.config.R
import binding.consumer
import binding.trigger
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CountryConstants
import com.wellarix.domain.customer.CustomerInfo
import com.wellarix.extension.isEnglish
import rxext.trackLoading
import app.config.FavouriteMarker

/** Stream handlers of [ProfileEditViewModel]; [mode] selects which one runs. */
class ProfileEditLambda(
    private val viewModel: ProfileEditViewModel,
    private val mode: Int
) : (Any?) -> Any? {

    /**
     * Mode 3 and the default branch cast the argument unchecked, so a payload that does not match
     * the mode throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
    return when (mode) {
      0 -> {
        viewModel.open(PrivacyOpen())
        Unit
      }

      1 -> {
        viewModel.open(ConditionsOpen())
        Unit
      }

      2 -> {
        val vm = viewModel
        val firstNameErrorState = vm.firstNameField.errorState
        val lastNameErrorState = vm.lastNameField.errorState
        val phoneErrorState = vm.phoneField.errorState
        val companyErrorState = vm.companyField.errorState
        // Clears errors left by an earlier attempt, including the prefix input and account type,
        // so only this pass's problems stay visible.
        firstNameErrorState.consumer().accept("")
        lastNameErrorState.consumer().accept("")
        phoneErrorState.consumer().accept("")
        companyErrorState.consumer().accept("")
        vm.prefixInput.consumer().accept("")
        vm.accountTypeField.errorState.consumer().accept("")
        // Every check runs, so that all field errors are shown at once.
        var valid = if (vm.firstNameField.text.value.isBlank()) {
          // The first-name result seeds valid; each later check can only set it to false, never
          // back to true, so every field error shows at once.
          firstNameErrorState.consumer().accept(vm.resourceProvider.getString(R.string.profile_edit_error_enter_name))
          vm.errorMessage.consumer().accept(vm.resourceProvider.getString(R.string.profile_edit_error_fill_fields))
          false
        } else if (!vm.firstNameField.text.value.isEnglish(true)) {
          firstNameErrorState.consumer().accept(vm.resourceProvider.getString(R.string.profile_edit_error_use_only_english_letters))
          vm.errorMessage.consumer().accept(vm.resourceProvider.getString(R.string.profile_edit_error_use_only_english_letters_error_message))
          false
        } else true
        if (vm.lastNameField.text.value.isBlank()) {
          lastNameErrorState.consumer().accept(vm.resourceProvider.getString(R.string.profile_edit_error_enter_last_name))
          vm.errorMessage.consumer().accept(vm.resourceProvider.getString(R.string.profile_edit_error_fill_fields))
          valid = false
        } else if (!vm.lastNameField.text.value.isEnglish(true)) {
          lastNameErrorState.consumer().accept(vm.resourceProvider.getString(R.string.profile_edit_error_use_only_english_letters))
          vm.errorMessage.consumer().accept(vm.resourceProvider.getString(R.string.profile_edit_error_use_only_english_letters_error_message))
          valid = false
        }
        // A blank phone is reported before any country rule, so the length checks only see
        // non-blank numbers.
        if (vm.phoneField.text.value.isBlank()) {
          phoneErrorState.consumer().accept(vm.resourceProvider.getString(R.string.profile_edit_error_enter_phone))
          vm.errorMessage.consumer().accept(vm.resourceProvider.getString(R.string.profile_edit_error_phone_number_incorrect))
          valid = false
        } else {
          val phone = vm.phoneField.text
          when {
            // The shared country picks the phone rule: UAE needs exactly 7 characters and Saudi
            // Arabia exactly 10, while other countries get no format check. A 9-character number
            // passes in South Africa but fails in both of those.
            Country.sharedOrDefault == Country.UNITED_ARAB_EMIRATES &&
                phone.value.length != 7 -> {
              phoneErrorState.consumer().accept(vm.resourceProvider.getString(R.string.common_phone_number_limit_ae))
              vm.errorMessage.consumer().accept(vm.resourceProvider.getString(R.string.profile_edit_error_phone_number_incorrect))
              valid = false
            }

            Country.sharedOrDefault == Country.SAUDI_ARABIA -> {
              // Length is checked before prefix, so a 9-character Saudi number gets only the
              // length message, and a 10-character one must also start with an entry of
              // acceptedPrefixesInKsa.
              if (phone.value.length != 10) {
                phoneErrorState.consumer().accept(vm.resourceProvider.getString(R.string.common_phone_number_limit_ksa))
                vm.errorMessage.consumer().accept(vm.resourceProvider.getString(R.string.common_phone_number_limit_ksa))
                valid = false
              } else if (CountryConstants.acceptedPrefixesInKsa.none { phone.value.startsWith(it) }) {
                phoneErrorState.consumer().accept(vm.resourceProvider.getString(R.string.phone_number_error_prefix_ksa))
                vm.errorMessage.consumer().accept(vm.resourceProvider.getString(R.string.phone_number_error_prefix_ksa))
                valid = false
              }
            }
          }
        }
        // Account type is required only when hasError was set beforehand, which onCreate does for
        // South Africa, and nothing is selected. This branch's value is the result of the whole
        // mode, so it yields false even when all other checks passed.
        if (vm.accountTypeField.hasError.value && vm.accountTypeField.selection.valueOrNull == null) {
          vm.accountTypeField.errorState.consumer().accept(vm.resourceProvider.getString(R.string.profile_edit_account_type_hint))
          vm.showError(vm.resourceProvider.getString(R.string.profile_edit_error_fill_fields))
          false
        } else valid
      }

      3 -> {
        // p1 is the pair built by withLatest in the save stream; its first half, the click, is
        // ignored.
        val (_, profile) = p1 as Pair<*, *>
        val info = profile as CustomerInfo?
        val vm = viewModel
        // Fires before the request is built, so it runs once for each click that passed
        // validation, whether or not the save succeeds.
        vm.saveTrigger.trigger().accept(Unit)
        val firstName = vm.firstNameField.text.value
        val lastName = vm.lastNameField.text.value
        val company = vm.companyField.text.value
        val phone = vm.phoneField.text.value
        val phonePrefix = vm.phonePrefix.valueOrNull
        val taxvat = vm.taxvatField.text.valueOrNull ?: ""
        val accountType = vm.accountTypeField.selection.valueOrNull

        // Only the edited fields are replaced, so email and the other properties keep the fetched
        // values; a missing tax number becomes an empty string.
        val updatedInfo = info!!.copy(
            firstName = firstName,
            lastName = lastName,
            phone = phone,
            phonePrefix = phonePrefix,
            accountType = accountType,
            taxvat = taxvat,
            company = company
        )

        val request = vm.editCustomerInteractor.execute(updatedInfo)
          .trackLoading(vm.loading.consumer())
          .doOnComplete { vm.sendNavigationMessage(FavouriteMarker.instance) }
        // A failed save goes to messageSender and is then turned into completion, so
        // flatMapCompletable never sees the error and the save subscription keeps taking clicks.
        request.doOnError(vm.messageSender).onErrorComplete()
      }

      4 -> {
        viewModel.open(ChangePasswordOpen)
        Unit
      }

      5 -> {
        viewModel.open(ChangeEmailOpen)
        Unit
      }

      // Returns the dialog's result source; the view model casts it to MaybeSource<String> and
      // writes each chosen value into phonePrefix.
      6 -> viewModel.closeSignal.showForResult(Unit)

      else -> {
        val profile = p1 as CustomerInfo
        val vm = viewModel
        vm.firstNameField.text.consumer().accept(profile.firstName)
        vm.lastNameField.text.consumer().accept(profile.lastName)
        vm.companyField.text.consumer().accept(profile.company ?: "")
        vm.emailField.text.consumer().accept(profile.email)
        vm.phoneField.text.consumer().accept(profile.phone)
        vm.taxvatField.text.consumer().accept(profile.taxvat)
        // Account type and prefix are pushed only when present, so an absent prefix keeps whatever
        // phonePrefix already holds, such as the 050 that onCreate sets for the UAE.
        profile.accountType?.let(vm.accountTypeField.selection.consumer()::accept)
        profile.phonePrefix?.let(vm.phonePrefix.consumer()::accept)
        Unit
      }
    }
  }
}
