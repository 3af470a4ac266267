package com.wellarix.domain.customer

import androidx.annotation.StringRes
import app.config.StringResources2

/**
 * enum class that identifies the account type
 */
enum class AccountType(val number: Int, @StringRes val resId: Int) {
    /**
     * number is fixed per entry, so reordering entries does not change it the way it changes
     * ordinal.
     */
    BUSINESS(1, StringResources2.common_accout_type_business),
    PERSONAL(2, StringResources2.common_accout_type_personal)
}
