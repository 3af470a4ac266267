package app.callback

import app.address.BasePresentationModel

/** The order tab's model: the tab shows only the child router that its screens are pushed on. */
class OrderPresentationModel : BasePresentationModel()
