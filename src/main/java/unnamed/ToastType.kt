package unnamed

/** The kind of a toast; it picks the toast's colour. */
enum class ToastType { SUCCESS, ERROR, WARNING }
