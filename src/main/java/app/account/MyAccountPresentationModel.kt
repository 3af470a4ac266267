package app.account

import app.address.BasePresentationModel

/**
 * The presentation model of the account tab; the tab only hosts the account screens, so it adds
 * nothing to the base.
 */
class MyAccountPresentationModel : BasePresentationModel()
