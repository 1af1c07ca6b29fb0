// Stand-in for the Expo modules runtime: the module base class, the app context the runtime hands
// it, and the definition it builds, with the call by name that the host makes for JavaScript.
package expo.modules.kotlin.modules

import android.app.Activity
import android.content.Context

interface ActivityProvider {
  val currentActivity: Activity?
}

class AppContext(val reactContext: Context?, val activityProvider: ActivityProvider?)

abstract class Module {
  // Handed in by the runtime right after it creates the module.
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinition
}

// Built once per module; keeps each function under its JavaScript name.
class ModuleDefinition(body: ModuleDefinition.() -> Unit) {
  var name: String? = null
    private set
  private val functions = LinkedHashMap<String, (List<Any?>) -> Any?>()
  private var onDestroy: () -> Unit = {}

  init {
    body()
  }

  fun Name(name: String) {
    this.name = name
  }

  /**
   * Runs the body at once on the caller's thread and returns its result, unlike Expo, whose
   * AsyncFunction runs off the JavaScript thread and settles a promise.
   */
  fun AsyncFunction(name: String, body: () -> Any?) {
    functions[name] = { body() }
  }

  // Extensions rank below the member above, so a lambda without declared parameters picks it.
  @Suppress("UNCHECKED_CAST")
  fun <P0> ModuleDefinition.AsyncFunction(name: String, body: (P0) -> Any?) {
    functions[name] = { args -> body(args[0] as P0) }
  }

  @Suppress("UNCHECKED_CAST")
  fun <P0, P1, P2> ModuleDefinition.AsyncFunction(name: String, body: (P0, P1, P2) -> Any?) {
    functions[name] = { args -> body(args[0] as P0, args[1] as P1, args[2] as P2) }
  }

  fun OnDestroy(body: () -> Unit) {
    onDestroy = body
  }

  // What JavaScript's `MidelioPrinter.<name>(...args)` reaches; an error is thrown as is.
  fun call(name: String, vararg args: Any?): Any? =
    (functions[name] ?: throw IllegalArgumentException("No function $name"))(args.toList())

  // The runtime's teardown.
  fun destroy() = onDestroy()
}
