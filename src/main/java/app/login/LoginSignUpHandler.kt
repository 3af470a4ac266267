/*
 * Opens user registration when a sign-up event arrives, but only while the model is not busy.
 */
package app.login

import app.config.UserRegistrationOpen

class LoginSignUpHandler(private val model: LoginPresentationModel) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        param as Unit?
        if(!model.busy){
            model.sendMessage2(UserRegistrationOpen(model.openedFrom.toSignUpOpenFrom()))
            model.busy = true
        }
    }
}
