package app.defaultscreen

import app.config.StringResources2

/**
 * The loyalty club tier of a customer, with the string that names it.
 */
enum class LoyaltyTier(val labelRes: Int) {
    AMBASSADOR(StringResources2.ambassador),
    CLUB_MEMBER(StringResources2.club_member),
    NOT_MEMBER(StringResources2.join_the_club)
}

/**
 * The tier named by the customer's loyalty tiers field: "ambassador" or a club member; any other
 * value, or none, is not a member.
 */
fun String.toLoyaltyTier(): LoyaltyTier = when (trim().lowercase().replace(' ', '_')) {
    "ambassador" -> LoyaltyTier.AMBASSADOR
    "club_member", "member", "club" -> LoyaltyTier.CLUB_MEMBER
    else -> LoyaltyTier.NOT_MEMBER
}
