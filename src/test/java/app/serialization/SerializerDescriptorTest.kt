/*
 * Checks the descriptors of the polymorphic, sealed, enum and object serializers, and the names
 * maps that SerializerSupplier builds for JSON decoding. Element names are read through
 * ReverseIterator and element descriptors through getNestedResolver, so each test compares
 * structure piece by piece.
 */
package app.serialization

import S6.w_2
import app.metadata.FacadeKind
import app.metadata.LocalKind
import app.metadata.NameResolver
import app.metadata.ObjectKind
import app.metadata.ReverseIterator
import app.metadata.SyntheticKind
import i7.l_2
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class SerializerDescriptorTest {
    annotation class Tag(val value: String)
    interface Shape
    enum class Color { RED, GREEN }
    enum class Clash { Red, Blue, RED }

    /**
     * Mode 1 of ReverseIterator walks the element names in index order.
     */
    private fun names(descriptor: NameResolver) = ReverseIterator(descriptor, 1).asSequence().toList()

    /**
     * A stub serializer whose descriptor has a name and no elements, enough to be told apart by
     * identity.
     */
    private fun serializerOf(name: String) = object : Serializer<Shape> {
        override val descriptor = l_2.h(name, FacadeKind.ENTRY_1, emptyArray()) {}
    }

    @Test
    fun polymorphicDescriptorHasTypeAndValueNamedAfterTheBaseClass() {
        val descriptor = PolymorphicSerializer(Shape::class, arrayOf(Tag("open"))).descriptor

        // Both names come from the base class: its simple name Shape inside the Polymorphic<...>
        // wrapper, which the value element reuses.
        assertEquals("kotlinx.serialization.Polymorphic<Shape>", descriptor.moduleName)
        assertSame(ObjectKind.CLASS_PART, descriptor.kind)
        assertEquals(listOf("type", "value"), names(descriptor))
        assertEquals("kotlin.String", descriptor.getNestedResolver(0).moduleName)
        assertEquals("kotlinx.serialization.Polymorphic<Shape>", descriptor.getNestedResolver(1).moduleName)
        assertSame(SyntheticKind.INSTANCE, descriptor.getNestedResolver(1).kind)
        assertEquals(listOf(Tag("open")), descriptor.annotations)
    }

    @Test
    fun sealedDescriptorListsOneValueElementPerSubclass() {
        val circle = serializerOf("Circle")
        // linkedMapOf keeps insertion order, which fixes the subclass elements as Circle, then
        // Square.
        val serializer = SealedSerializer("Shape", Shape::class, linkedMapOf("Circle" to circle, "Square" to serializerOf("Square")), arrayOf())
        val descriptor = serializer.descriptor

        assertEquals("Shape", descriptor.moduleName)
        assertSame(ObjectKind.CLASS, descriptor.kind)
        assertEquals(listOf("type", "value"), names(descriptor))
        val value = descriptor.getNestedResolver(1)
        assertEquals("kotlinx.serialization.Sealed<Shape>", value.moduleName)
        assertEquals(listOf("Circle", "Square"), names(value))
        // The value element holds the subclass serializer's own descriptor object, not an equal
        // one.
        assertSame(circle.descriptor, value.getNestedResolver(0))
    }

    @Test
    fun enumAndObjectDescriptors() {
        val color = SerializerSupplier(w_2(Color.values(), null), "Color").invoke() as NameResolver
        assertEquals("Color", color.moduleName)
        assertSame(LocalKind.INSTANCE, color.kind)
        assertEquals(listOf("RED", "GREEN"), names(color))
        // When a descriptor is supplied, that same object comes back and the name argument has no
        // effect.
        assertSame(color, SerializerSupplier(w_2(Color.values(), color), "Other").invoke())

        // With no enum values, the result is the kotlin.Unit descriptor: no elements, but it
        // carries the given annotations.
        val unit = SerializerSupplier(w_2(null, listOf(Tag("unit")))).invoke() as NameResolver
        assertEquals("kotlin.Unit", unit.moduleName)
        assertSame(FacadeKind.ENTRY_4, unit.kind)
        assertEquals(0, unit.size)
        assertEquals(listOf(Tag("unit")), unit.annotations)
    }

    @OptIn(ExperimentalSerializationApi::class)
    @Test
    fun enumNamesMapRejectsACaseInsensitiveClash() {
        val caseInsensitive = Json { decodeEnumsCaseInsensitive = true }
        val color = SerializerSupplier(w_2(Color.values(), null), "Color").invoke()
        val clash = SerializerSupplier(w_2(Clash.values(), null), "Clash").invoke()

        // With 3 as the first argument the supplier returns a names map. Case-insensitive decoding
        // lowercases each enum name, so RED maps to red at index 0.
        assertEquals(mapOf("red" to 0, "green" to 1), SerializerSupplier(3, color, caseInsensitive).invoke())
        // Red and RED both lowercase to red, so registering the second one clashes with the first.
        val error = assertThrows(SerializationException::class.java) { SerializerSupplier(3, clash, caseInsensitive).invoke() }
        assertEquals("The suggested name 'red' for enum value RED is already one of the names for enum value Red in Clash(Red, Blue, RED)", error.message)
        // The default Json keeps names as declared, and no element has alternative names, so the
        // map is empty.
        assertEquals(emptyMap<String, Int>(), SerializerSupplier(3, clash, Json).invoke())
    }

    @OptIn(ExperimentalSerializationApi::class)
    @Test
    fun namesMapHoldsTheAlternativeNamesOfAnElement() {
        val shirt = l_2.h("Shirt", FacadeKind.ENTRY_1, emptyArray()) {
            it.addElement("id", serializerOf("Id").descriptor)
            it.addElement("title", serializerOf("Title").descriptor, listOf(JsonNames("name", "label")))
        }

        // Only JsonNames entries appear. Both alternatives point to title at index 1, and id,
        // which has no annotation, adds nothing.
        assertEquals(mapOf("name" to 1, "label" to 1), SerializerSupplier(3, shirt, Json).invoke())
    }
}
