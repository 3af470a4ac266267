package app.product

/** The product screens' image gallery adapter: GalleryButtons (pager adapter + image list consumer). */
typealias ProductGalleryAdapter = GalleryButtons
