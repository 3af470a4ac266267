/*
 * Handles sign-up form events against one shared SignUpViewModel, choosing behaviour by a case
 * index: submit with full validation, field focus checks, live password hints, flag queries,
 * navigation events and error handling. Submit reads every field, clears all field errors, marks
 * each failing field and shows one summary message. It starts registration, then login, only when
 * every check passed. The passwordResetPending flag is shared state: submit, terms and privacy set
 * it, failed validation and both error cases clear it, and several cases return its negation. The
 * fallback error case can reach the login-navigation case through a dialog.
 */
package signup

import adapters.ConsumerAdapter
import adapters.FunctionAdapter
import app.config.PrivacyOpen as OpenPrivacyEvent
import app.config.ConditionsOpen as OpenTermsEvent
import app.R
import com.wellarix.domain.customer.Country
import com.wellarix.domain.customer.CountryConstants
import com.wellarix.domain.customer.IndividualRegisterData
import com.wellarix.domain.exceptions.network.BadNetworkConnectionException
import com.wellarix.domain.exceptions.network.client.BadRequestException
import com.wellarix.domain.verification.ALLOWED_PASSWORD_CHARACTERS
import com.wellarix.domain.verification.getPasswordHelpMessage
import com.wellarix.domain.verification.isNotValidEmail
import com.wellarix.domain.verification.passwordComplexity
import com.wellarix.extension.ApolloErrorException
import app.errors.toErrorMessage as toUserMessage
import ok.ErrorLogger
import observers.CallbackObserver
import operators.CompletableWrapper
import operators.FlatMapOperator
import rxsupport.ErrorHandlers
import state.consumer
import state.input

/**
 * The caseIndex given at construction fixes which branch every invoke call runs; the input o is
 * cast per branch, so a value of the wrong type throws ClassCastException.
 */
class RegistrationHandler(private val viewModel: SignUpViewModel, private val caseIndex: Int) : Function1<Any?, Any?> {

  override fun invoke(o: Any?): Any? {
    return when (caseIndex) {
      0 -> {

          // The flag is set before validating, so the negation cases report false during the
          // attempt; it is cleared at the end only if validation fails.
          viewModel.passwordResetPending = true
          val firstName = viewModel.firstNameField.input.current()
          val lastName = viewModel.lastNameField.input.current()
          val userEmail = viewModel.emailField.input.current()
          val userPassword = viewModel.passwordField.input.current()
          val userConfirmPassword = viewModel.confirmPasswordField.input.current()
          val userPhone = viewModel.phoneField.input.current()
          val userPostcode = viewModel.postcode.current()
          val userAccountType = viewModel.accountType.current()
          val userCompanyName = viewModel.companyNameField.input.current()
          val userSRNumber = viewModel.srNumberField.input.current()

          // Every field error is cleared before the checks run, so only problems found in this
          // attempt stay visible.
          viewModel.firstNameField.state.let { it.consumer().accept("") }
          viewModel.lastNameField.state.consumer().accept("")
          viewModel.phoneField.state.consumer().accept("")
          viewModel.emailField.state.consumer().accept("")
          viewModel.passwordField.state.consumer().accept("")
          viewModel.confirmPasswordField.state.consumer().accept("")
          viewModel.companyNameField.state.consumer().accept("")
          viewModel.srNumberField.state.consumer().accept("")

          val country = Country.sharedOrDefault
          var allFilled = true
          // Each failing check overwrites errorMessage, so the summary shown is the last one hit;
          // a mismatched password plus a blank first name ends with the fill-fields message
          // because the name checks run last.
          var errorMessage = ""

          // Passwords don't match
          if (userPassword != userConfirmPassword) {
              errorMessage = viewModel.resourceProvider.getString(R.string.registration_error_passwords_do_not_match)
              viewModel.confirmPasswordField.state.consumer().accept(errorMessage)
              allFilled = false
          }


          when {

              // Only the first failing password rule applies, in this order: blank, under 10
              // characters, complexity level below 2, characters outside
              // ALLOWED_PASSWORD_CHARACTERS; only the blank case marks the password field, the
              // others set just the summary.
              userPassword == null || userPassword.isBlank() -> {
                  allFilled = false
                  val hint = viewModel.resourceProvider.getString(R.string.registration_error_enter_password)
                  viewModel.passwordField.state.consumer().accept(hint)
                  errorMessage = viewModel.resourceProvider.getString(R.string.registration_error_fill_fields)
              }

              userPassword.length < 10 -> {
                  errorMessage =
                      viewModel.resourceProvider.getString(R.string.registration_password_is_not_correct_length)
                  allFilled = false
              }

              userPassword.passwordComplexity().level < 2 -> {
                  errorMessage = viewModel.resourceProvider.getString(R.string.registration_password_symbols)
                  allFilled = false
              }

              // Kotlin's matches requires the whole password to fit the pattern, so one disallowed
              // character anywhere fails it.
              !userPassword.matches(ALLOWED_PASSWORD_CHARACTERS.toRegex()) -> {
                  allFilled = false
                  errorMessage = viewModel.resourceProvider.getString(R.string.registration_password_forbidden_symbols)
              }


          }

          // For a blank email the next check also runs afterwards, and its field error and summary
          // replace whatever this one set.
          if (userEmail != null && userEmail.isNotValidEmail()) {
              errorMessage = viewModel.resourceProvider.getString(R.string.common_invalid_email)
              viewModel.emailField.state.consumer().accept(errorMessage)
              allFilled = false
          }


          if (userEmail.isNullOrBlank()) {
              viewModel.emailField.state.consumer().accept(viewModel.resourceProvider.getString(R.string.registration_error_enter_email))
              errorMessage = viewModel.resourceProvider.getString(R.string.registration_error_fill_fields)
              allFilled = false
          }

          // The UAE rule needs exactly 7 characters and marks only the phone field, leaving the
          // summary unchanged; a 9-character number fails here.
          if (country == Country.UNITED_ARAB_EMIRATES && (userPhone == null || userPhone.length != 7)
          ) {
              viewModel.phoneField.state.consumer().accept(viewModel.resourceProvider.getString(R.string.common_phone_number_limit_ae))
              allFilled = false
          }


          // KSA
          if (country == Country.SAUDI_ARABIA) {
              // Length is checked before prefix, so a 9-character KSA number gets the length
              // message and never the prefix one.
              if (userPhone != null && userPhone.length == 10) {
                  val prefixes = CountryConstants.acceptedPrefixesInKsa
                  // No accepted prefix (or an empty prefix list) is an error
                  if (prefixes.none { userPhone.startsWith(it) }
                  ) {
                      allFilled = false
                      viewModel.phoneField.state.consumer()
                          .accept(viewModel.resourceProvider.getString(R.string.phone_number_error_prefix_ksa))
                  }

              } else {
                  allFilled = false
                  viewModel.phoneField.state.consumer()
                      .accept(viewModel.resourceProvider.getString(R.string.common_phone_number_limit_ksa))
              }

          }

          // This runs regardless of country, so with the phone required a blank KSA number first
          // gets the length error and then this message replaces it.
          if (viewModel.phoneRequired.value() as Boolean && (userPhone == null || userPhone.isBlank())) {

              allFilled = false
              viewModel.phoneField.state.consumer().accept(viewModel.resourceProvider.getString(R.string.registration_error_enter_phone))
              errorMessage = viewModel.resourceProvider.getString(R.string.registration_error_fill_fields)
          }


          // The name checks come last, so their fill-fields summary wins over any earlier password
          // or email message.
          if (lastName == null || lastName.isBlank()) {
              allFilled = false
              viewModel.lastNameField.state
                  .consumer().accept(viewModel.resourceProvider.getString(R.string.registration_error_enter_last_name))
              errorMessage = viewModel.resourceProvider.getString(R.string.registration_error_fill_fields)
          }

          if (firstName == null || firstName.isBlank()) {
              allFilled = false
              viewModel.firstNameField.state.consumer().accept(viewModel.resourceProvider.getString(R.string.registration_error_enter_name))
              errorMessage = viewModel.resourceProvider.getString(R.string.registration_error_fill_fields)
          }

          // When only the UAE or KSA phone rules failed, errorMessage stays empty and no summary
          // appears, although allFilled is false.
          if (errorMessage.isNotBlank()) {
              viewModel.showErrorText(errorMessage)
          }
          // Each !! below is reached only after the null or blank checks on names, email and
          // password all passed; the three switch values are read and cast to Boolean at submit
          // time.
          if (allFilled) {
              // If all is filled then try register
              val registerData = IndividualRegisterData(
                  firstName!!,
                  lastName!!,
                  userEmail!!,
                  userPassword!!,
                  viewModel.termsSwitch.state.value() as Boolean,
                  viewModel.marketingSwitch.state.value() as Boolean,
                  viewModel.privacySwitch.state.value() as Boolean,
                  userPhone,
                  userPostcode,
                  userAccountType,
                  userCompanyName,
                  userSRNumber
              )

              // The start is signalled before the network call is built, so listeners see it even
              // if registration later fails.
              viewModel.registrationStarted
                  .input()
                  .accept(Unit)

              // Registration errors run case 11; on success the flat-mapped RegisterCustomerAction
              // logs in with the same credentials, and the subscription is handed to the view
              // model through addDisposable.
              viewModel.registerInteractor
                  .execute(registerData)
                  .doOnError(
                      ConsumerAdapter(
                          RegistrationHandler(viewModel, 11),
                          9
                      )
                  )
                  .let {
                      FlatMapOperator(
                          5,
                          it,
                          FunctionAdapter(
                              RegisterCustomerAction(
                                  viewModel,
                                  registerData
                              ),
                              14
                          )
                      )
                  }
                  .let { CompletableWrapper(it, 7).subscribe() }
                  .let {

                      viewModel.addDisposable(it)


                  }

          } else {
              // Validation failed, so the flag set at the start is cleared and the negation cases
              // report true again.
              viewModel.passwordResetPending = false
          }
          Unit

      }


      // Gaining focus clears the email error; losing it shows the blank-email message first, else
      // the invalid-email message, else leaves no error.
      1 -> {

          // Email
          val focused = o as Boolean

          if (focused) {
              viewModel.emailField
                  .state
                  .consumer()
                  .accept("")
          } else {
              val email = viewModel.emailField.input.current()
              when {
                  email.isNullOrBlank() -> {

                      viewModel.emailField
                          .state
                          .consumer()
                          .accept(viewModel.resourceProvider.getString(R.string.registration_error_enter_email))
                  }

                  email.isNotValidEmail() -> {
                      viewModel.emailField
                          .state
                          .consumer()
                          .accept(viewModel.resourceProvider.getString(R.string.common_invalid_email))
                  }

              }
          }
          Unit

      }


      // Losing focus shows the help message for the current password, or an empty string when
      // getPasswordHelpMessage gives null; a null input leaves the field unchanged.
      2 -> {
          val focused = o as Boolean

          if (focused) {
              viewModel.passwordField
                  .state
                  .consumer()
                  .accept("")
          } else {
              viewModel.passwordField.input.current()?.let {
                  viewModel.passwordField.state.consumer().accept(it.getPasswordHelpMessage(viewModel.resourceProvider) ?: "")
              }
          }
          Unit
      }


      // Returns the live hint for newText using submit's rule order without the blank check: "abc"
      // yields the length message, and a valid password yields an empty string.
      3 -> {
          val newText = o as String

          when {
              newText.length < 10 -> {
                  viewModel.resourceProvider.getString(R.string.registration_password_is_not_correct_length)
              }

              newText.passwordComplexity().level < 2 -> {
                  viewModel.resourceProvider.getString(R.string.registration_password_symbols)
              }

              !newText.matches(ALLOWED_PASSWORD_CHARACTERS.toRegex()) -> {
                  viewModel.resourceProvider.getString(R.string.registration_password_forbidden_symbols)
              }

              else -> {
                  ""
              }

          }
      }

      // Returns true while passwordResetPending is false; cases 6 and 10 do the same.
      4 -> {


          !viewModel.passwordResetPending
      }

      5 -> {

          // Setting the flag before sending the terms event makes the negation cases return false
          // until an error or failed validation clears it.
          viewModel.passwordResetPending = true
          viewModel.sendMessage2(OpenTermsEvent())
          Unit
      }

        6 -> {

          !viewModel.passwordResetPending
        }

        7 -> {

          // Same as the terms case, but sends the privacy event.
          viewModel.passwordResetPending = true
          viewModel.sendMessage2(OpenPrivacyEvent())
          Unit
        }

        8 -> {

          viewModel.choosePhonePrefix()
        }

        9 -> {
          // Returns true when isLoggedIn holds false; its value is cast to Boolean.
          !(viewModel.isLoggedIn.value() as Boolean)
        }

        10 -> {
          !viewModel.passwordResetPending
        }

        11 -> {

            // Registration error: logs, clears the flag, then shows a message; a
            // BadRequestException with a non-blank userMessage shows that text directly, and every
            // other error is converted through toUserMessage.
            val error = o as Throwable
            ErrorLogger.log()
            viewModel.passwordResetPending = false
            when (error) {
                is BadNetworkConnectionException -> viewModel.showErrorText(error.toUserMessage(viewModel.resourceProvider))
                is BadRequestException -> {
                    val userMessage = error.userMessage
                    if (userMessage.isNullOrBlank()) viewModel.showErrorText(
                          error.toUserMessage(viewModel.resourceProvider)

                      ) else viewModel.showErrorText(
                          userMessage
                      )
                }
                else -> viewModel.showErrorText(error.toUserMessage(viewModel.resourceProvider))
            }
            Unit
        }

        12 -> {

            // Sends the login navigation event; the fallback case reaches this through the
            // confirmation dialog.
            viewModel.sendMessage2(OpenLoginEvent)
            Unit
        }

        else -> {
            // Login failure after registration: an ApolloErrorException carrying errors opens the
            // email-confirmation dialog, whose result runs case 12; any other error is only logged
            // and clears the flag.
            val error = o as Throwable
            viewModel.passwordResetPending = false
            ErrorLogger.log()
            if (error is ApolloErrorException && error.errors.isNotEmpty()) {

                viewModel.messageDialog.showForResult(viewModel.resourceProvider.getString(R.string.registration_email_confirmation))
                    .subscribe(
                        CallbackObserver(
                            ConsumerAdapter(
                                RegistrationHandler(viewModel, 12),
                                15
                            ),
                            ErrorHandlers.DEFAULT
                        )
                    )
            }
            Unit
        }

    }
  }
}
