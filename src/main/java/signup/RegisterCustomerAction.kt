/*
 * Logs in with the email and password just registered, binding progress of that call to
 * loginProgress. A login error runs the handler's fallback branch (index 13 matches no numbered
 * case), and completion calls onAccountCreated. The Unit input is ignored.
 */
package signup

import adapters.ConsumerAdapter
import com.wellarix.domain.customer.CustomerCredentials
import com.wellarix.domain.customer.IndividualRegisterData
import operators.CompletableWrapper
import progress.ProgressBindings
import state.consumer

class RegisterCustomerAction(
    private val viewModel: SignUpViewModel,
  private val registerData: IndividualRegisterData
) :
    Function1<Unit, Any?> {
  override fun invoke(o: Unit): Any? =

        CompletableWrapper(
            ProgressBindings.bind(
                viewModel.loginInteractor
                    .execute(CustomerCredentials(registerData.email, registerData.password), true),
                viewModel.loginProgress.consumer()
            )
                .doOnError(
                    ConsumerAdapter(
                        RegistrationHandler(viewModel, 13),
                        14
                    )
                )
                .doOnComplete { viewModel.onAccountCreated() },
            7
        )

}
