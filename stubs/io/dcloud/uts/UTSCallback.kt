// Stand-in for the uni-app runtime's UTSCallback (served by no registry): the function that the JS
// side hands in. The host implements invoke.
package io.dcloud.uts

abstract class UTSCallback {
  /** A native function that the module may keep on the callback for reuse. */
  var fnJS: Any? = null

  abstract operator fun invoke(result: Any?)
}
