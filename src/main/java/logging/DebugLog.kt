package logging

/** Marks a method whose calls are logged in debug builds. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class DebugLog
