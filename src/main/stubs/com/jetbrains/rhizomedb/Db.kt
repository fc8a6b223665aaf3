// Stand-in for the entity database, held in memory.
package com.jetbrains.rhizomedb

class Attribute<T>(val type: Class<T>)

interface Q

class DbContext<T>(val entities: List<Map<*, Any>>, val entityTypes: Map<String, Any>)

fun DbContext<out Q>.entityTypeByIdent(ident: String) = entityTypes[ident]

context(db: DbContext<out Q>)
infix fun <T> Attribute<T>.lookupSingle(value: T) = db.entities.singleOrNull { it[this] == value }
