// Stand-ins for the kotlin-reflect descriptor types whose members the app's merged copy of
// kotlin-reflect calls under other names than kotlin-reflect's own (descriptors, their copy
// builder, type constructors and scopes, and the descriptor visitor).
package descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import types.TypeRef

/** A declaration; original() is the declaration it was copied from (itself when none). */
interface DeclarationOwner {
    fun original(): DeclarationOwner?
}

interface ClassDeclaration : DeclarationOwner {
    fun typeConstructor(): TypeConstructorRef
    fun innerClassesScope(): ClassifierScope
}

/** A type's constructor: its direct supertypes and the declaration it stands for. */
interface TypeConstructorRef {
    fun getSupertypes(): Collection<TypeRef>
    fun declarationDescriptor(): DeclarationOwner?
}

/** The classifiers declared in a class. */
interface ClassifierScope {
    fun findClassifier(name: Name, location: NoLookupLocation): DeclarationOwner?
}

interface FunctionDeclaration : DeclarationOwner

interface ConstructorDeclaration : FunctionDeclaration

/** A property: its receivers (null when none) and whether it is a var. */
interface Property : DeclarationOwner {
    fun dispatchReceiver(): ReceiverParameterDescriptor?
    fun extensionReceiver(): ReceiverParameterDescriptor?
    fun isVar(): Boolean
}

/** Builds a copy of a function with the parts set here changed. */
interface CopyBuilder {
    fun setOwner(owner: DeclarationOwner): CopyBuilder
    fun setModality(modality: Modality): CopyBuilder
    fun setVisibility(visibility: DescriptorVisibility): CopyBuilder
    fun setKind(kind: CallableMemberDescriptor.Kind): CopyBuilder
    fun setValueParameters(parameters: List<*>): CopyBuilder
    fun setTypeParameters(parameters: List<*>): CopyBuilder
    fun setReturnType(type: TypeRef): CopyBuilder
    fun setDispatchReceiver(receiver: ReceiverParameterDescriptor?): CopyBuilder
    fun setName(name: Name): CopyBuilder
    fun setAdditionalAnnotations(additionalAnnotations: Annotations): CopyBuilder
    fun markSignatureChange(): CopyBuilder
    fun keepSourceElement(): CopyBuilder
    fun dropOriginalInContainer(): CopyBuilder
    fun putUserData(): CopyBuilder
    fun hideToAvoidClash(): CopyBuilder
    fun hideFromResolution(): CopyBuilder
    fun build(): FunctionDeclaration?
}

/** A visit of each kind of declaration with data D, giving R. */
interface DescriptorVisitor<R, D> {
    fun visitPackageFragment(descriptor: PackageFragmentDescriptor?, data: D?): R
    fun visitPackageView(descriptor: PackageViewDescriptor?, data: D?): R
    fun visitModule(descriptor: ModuleDescriptor?, data: D?): R
    fun visitClass(descriptor: ClassDeclaration?, data: D?): R
    fun visitTypeAlias(descriptor: TypeAliasDescriptor?, data: D?): R
    fun visitTypeParameter(descriptor: TypeParameterDescriptor?, data: D?): R
    fun visitFunction(descriptor: FunctionDeclaration, data: D): R
    fun visitConstructor(descriptor: ConstructorDeclaration, data: D): R
    fun visitProperty(descriptor: Property, data: D): R
    fun visitPropertyGetter(descriptor: descriptorimpl.PropertyGetter, data: D): R
    fun visitPropertySetter(descriptor: descriptorimpl.PropertySetter, data: D): R
    fun visitValueParameter(descriptor: ValueParameterDescriptor?, data: D?): R
    fun visitReceiverParameter(descriptor: ReceiverParameterDescriptor?, data: D?): R
}
