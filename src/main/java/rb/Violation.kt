package rb

/**
 * timestamp is in milliseconds; severity is "most-serious", "very-serious", "serious" or "minor".
 */
data class Violation(
    val timestamp: Long?,
    val title: String?,
    val subtitle: String?,
    val severity: String?
)
