package com.wellarix.data.analytics

/**
 * An entry of the account settings list; text is the navigation_click value of the settings event.
 */
enum class SettingsScreenType(val text: String) {
    AccountInformation("Account Information"),
    MyOrders("My Orders"),
    EasyOrders("Easy Orders"),
    Wishlist("Wishlist"),
    FAQ("FAQ"),
    ServicesContent("Services"),
    TermsAndConditions("Terms And Conditions"),
    ConditionForSale("Conditions Of Sale"),
    PrivacyPolicy("Privacy Policy"),
    ContactUs("Contact Us"),
    DeleteMyAccount("Delete My Account")
}
