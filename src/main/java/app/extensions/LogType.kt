package app.extensions

/** The levels debugLog writes at. */
enum class LogType { Debug, Info, Warning, Error }
