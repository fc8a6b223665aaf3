/*
 * Checks that deserializeValue maps each durable value kind to the expected result in a small
 * in-memory database.
 */
package fleet.kernel.rebase

import com.jetbrains.rhizomedb.*
import fleet.kernel.DurableDbValue.*

class CRUDInstructionsCodingTest {
  fun testDecodesDurableValues() {
    val uid = Attribute(String::class.java)
    val b = mapOf(uid to "b")
    val db = DbContext<Q>(listOf(mapOf(uid to "a"), b), mapOf("T" to "type"))
    val ctx = InstructionDecodingContext(uid)
    check(db.deserializeValue(EntityRef("b"), ctx, uid) == b)
    check(db.deserializeValue(Scalar("7"), ctx, Attribute(Int::class.java)) == 7)
    check(db.deserializeValue(EntityTypeRef("T"), ctx, uid) == "type")
    // An unknown ident must throw IllegalArgumentException; if nothing throws, error("") raises
    // IllegalStateException, which is not caught and fails the test.
    try { db.deserializeValue(EntityTypeRef("U"), ctx, uid); error("") } catch (e: IllegalArgumentException) {}
  }
}
