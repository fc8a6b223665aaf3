/*
 * Models stored values as entity ids, JSON scalars or entity type idents.
 */
package fleet.kernel

import com.google.gson.Gson
import com.jetbrains.rhizomedb.Attribute

sealed interface DurableDbValue {
  class EntityRef(val entityId: String) : DurableDbValue
  class Scalar(val json: String) : DurableDbValue
  class EntityTypeRef(val ident: String) : DurableDbValue
}

/**
 * Gson reads the JSON as the attribute's class, so "7" with Int gives 7.
 */
fun deserialize(attribute: Attribute<*>, json: String): Any? = Gson().fromJson(json, attribute.type)
