/*
 * Exercises the descriptors that descriptor() assembles from a name and ordered name/descriptor
 * pairs. It checks lookup by position and by name, the printed form, rejection of a repeated
 * element name, value equality, and both ReverseIterator modes. The int and string fields are the
 * element descriptors shared by every test, which is why the identity checks against them hold.
 */
package app.metadata

import S6.d0_2
import i7.l_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class DescriptorTest {
    private val int = l_2.h("kotlin.Int", PackageKind.ENTRY_5, emptyArray()) {}
    private val string = d0_2.b

    /**
     * Each pair goes to builder.addElement in argument order, so element indexes follow the pairs:
     * for User(id, name), id is 0 and name is 1.
     */
    private fun descriptor(name: String, vararg elements: Pair<String, NameResolver>) =
        l_2.h(name, FacadeKind.ENTRY_1, emptyArray()) { builder -> elements.forEach { builder.addElement(it.first, it.second) } }

    @Test
    fun builderListsItsElementsAndRejectsADuplicateName() {
        val user = descriptor("User", "id" to int, "name" to string)

        assertEquals(2, user.size)
        assertEquals("name", user.getString(1))
        assertSame(int, user.getNestedResolver(0))
        assertEquals(1, user.getStringIndex("name"))
        // A name with no element gives -3 rather than an index, and the assertion pins that value.
        assertEquals(-3, user.getStringIndex("age"))
        assertEquals("User(id: kotlin.Int, name: kotlin.String)", user.toString())
        // Repeating id makes the second addElement throw, so the whole descriptor() call fails,
        // and the message names both the element and the descriptor.
        val error = assertThrows(IllegalArgumentException::class.java) { descriptor("User", "id" to int, "id" to string) }
        assertEquals("Element with name 'id' is already registered in User", error.message)
    }

    @Test
    fun equalityAndHashFollowNameAndElementNamesAndKinds() {
        val user = descriptor("User", "id" to int)
        val renamedElement = descriptor("User", "key" to int)

        // Only the element name differs, yet the two compare equal with the same hash, so element
        // names take no part. The name, the element descriptors and the element count do matter,
        // as the next four checks show.
        assertEquals(user, renamedElement)
        assertEquals(user.hashCode(), renamedElement.hashCode())
        assertNotEquals(user, descriptor("Account", "id" to int))
        assertNotEquals(user, descriptor("User", "id" to string))
        // It has the same name as int but a different kind, and the kind alone is enough to break
        // equality.
        assertNotEquals(user, descriptor("User", "id" to l_2.h("kotlin.Int", PackageKind.ENTRY_6, emptyArray()) {}))
        assertNotEquals(user, descriptor("User", "id" to int, "name" to string))
    }

    @Test
    fun elementIteratorsWalkTheElementsInOrder() {
        val user = descriptor("User", "id" to int, "name" to string, "email" to string)

        // Mode 0 yields the element descriptors in order, with string repeated for name and email.
        // Mode 1 yields the element names, and its iterator refuses remove.
        assertEquals(listOf(int, string, string), ReverseIterator(user, 0).asSequence().toList())
        val names = ReverseIterator(user, 1)
        assertEquals(listOf("id", "name", "email"), names.asSequence().toList())
        assertThrows(UnsupportedOperationException::class.java) { names.remove() }
    }
}
