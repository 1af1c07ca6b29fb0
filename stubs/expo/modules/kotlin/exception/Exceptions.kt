// Stand-in for the Expo modules runtime's exceptions: only what the module throws. The runtime
// rejects the JavaScript promise with a coded exception's message.
package expo.modules.kotlin.exception

/**
 * Unlike Expo's CodedException, this stub has no code property.
 */
open class CodedException(message: String?, cause: Throwable? = null) : Exception(message, cause)

object Exceptions {
  class MissingActivity : CodedException("The current activity is no longer available.")

  class ReactContextLost : CodedException("The React context has been lost.")
}
