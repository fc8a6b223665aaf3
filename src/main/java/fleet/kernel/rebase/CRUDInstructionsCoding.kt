/*
 * Turns durable values stored in CRUD instructions back into live database values while decoding.
 */
package fleet.kernel.rebase

import com.jetbrains.rhizomedb.Attribute
import com.jetbrains.rhizomedb.DbContext
import com.jetbrains.rhizomedb.Q
import com.jetbrains.rhizomedb.entityTypeByIdent
import com.jetbrains.rhizomedb.lookupSingle
import fleet.kernel.DurableDbValue
import fleet.kernel.deserialize

/**
 * Entity references are resolved by a single lookup of the entity id on the context's uid
 * attribute, scalars are decoded from JSON using the target attribute, and an unknown entity type
 * ident throws IllegalArgumentException.
 */
fun DbContext<out Q>.deserializeValue(value: DurableDbValue,
                                              deserContext: InstructionDecodingContext,
                                              attribute: Attribute<*>): Any? =
  when (value) {
    is DurableDbValue.EntityRef ->
      deserContext.uidAttribute lookupSingle value.entityId
    is DurableDbValue.Scalar ->
      deserialize(attribute, value.json)
    is DurableDbValue.EntityTypeRef ->
      requireNotNull(entityTypeByIdent(value.ident)) { "entity type ${value.ident} not found" }
  }

class InstructionDecodingContext(val uidAttribute: Attribute<String>)
