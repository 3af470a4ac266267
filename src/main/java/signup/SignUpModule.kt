package signup

import org.koin.dsl.module

/** The sign-up screen's presentation model: a new one for every screen, opened from the place given. */
val signUpModule = module {
    factory { params -> SignUpViewModel(get(), get(), params.get()) }
}
