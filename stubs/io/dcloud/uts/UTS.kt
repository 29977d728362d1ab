// Stand-in for the uni-app runtime's objects, arrays and JS number operators (served by no
// registry): the members that the module calls, with JS semantics. Numbers compare, multiply and
// print by value, so 3000000.0 + "" is "3000000"; a UTSJSONObject prints as JSON.
package io.dcloud.uts

import org.json.JSONObject

@Target(AnnotationTarget.FIELD)
annotation class JsonNotNull

open class UTSObject

open class UTSJSONObject {
  internal val values = LinkedHashMap<String, Any?>()

  internal fun toJSONObject(): JSONObject = JSONObject().also { json ->
    values.forEach { (key, value) -> json.put(key, if (value is UTSJSONObject) value.toJSONObject() else value ?: JSONObject.NULL) }
  }

  override fun toString() = toJSONObject().toString()
}

fun _uO(vararg pairs: Pair<String, Any?>) = UTSJSONObject().apply { values.putAll(pairs) }

open class UTSArray<E> : ArrayList<E>()

fun <E> _uA(vararg items: E) = UTSArray<E>().apply { addAll(items) }

fun numberEquals(a: Number?, b: Number?) = a?.toDouble() == b?.toDouble()

operator fun Number.compareTo(other: Number) = toDouble().compareTo(other.toDouble())

operator fun Number.times(other: Number): Number = toDouble() * other.toDouble()

operator fun Number.plus(other: String): String {
  val value = toDouble()
  return (if (value == Math.rint(value) && Math.abs(value) < 1e18) value.toLong().toString() else value.toString()) + other
}
