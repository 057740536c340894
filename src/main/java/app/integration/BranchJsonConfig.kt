/*
 * Each instance wraps one delegate object in mRoot and puts it behind many callback, visitor,
 * builder, lock and analytics interfaces. Every method that needs the delegate casts mRoot to the
 * single type it expects and forwards to it or builds from it, so only the methods matching the
 * delegate's runtime type can be called; the others fail on the cast. The CopyBuilder setters
 * ignore their arguments and return this. Visitor methods return null, except the function and
 * property visits, which build reflection references over a DeclarationContainer delegate.
 * getInstance caches one instance whose delegate is the JSONObject parsed from assets/branch.json,
 * or null when that file is missing or unreadable.
 */
package app.integration

import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment

import codes.BarcodeEncoder
import codewriters.Ean13Encoder
import com.google.android.gms.internal.measurement.zzfb
import com.google.android.gms.measurement.internal.zzjp
import com.google.android.gms.measurement.internal.zzjq
import com.google.android.gms.measurement.internal.zzlk
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.belrito.base.model.SearchParams
import com.belrito.base.util.SearchParamsListener
import com.belrito.theme3.fragment.Theme3CategoryFragment
import crypto.EngineFactory
import cryptoapi.EngineSource
import descriptorimpl.PropertyGetter
import descriptorimpl.PropertySetter
import descriptors.ClassDeclaration
import descriptors.ConstructorDeclaration
import descriptors.CopyBuilder
import descriptors.DeclarationOwner
import descriptors.DescriptorVisitor
import descriptors.FunctionDeclaration
import descriptors.Property
import flags.FlagSetBuilder
import fragments.FragmentQueries
import functions.BuiltFunction
import graphs.Neighbors
import javapackages.JavaPackageFragment
import jvmnames.AnnotationIds
import lazyjava.PackageFragmentFinder
import mapping.ClassMapper
import reflectimpl.DeclarationContainer
import reflectimpl.FunctionRef
import reflectimpl.MutablePropertyRef0
import reflectimpl.MutablePropertyRef1
import reflectimpl.MutablePropertyRef2
import reflectimpl.PropertyRef0
import reflectimpl.PropertyRef1
import reflectimpl.PropertyRef2
import reflectjava.JavaClassRef
import tasks.DispatchedTask
import types.TypeRef

import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.security.NoSuchAlgorithmException
import java.util.EnumMap
import java.util.concurrent.locks.Lock

import javax.crypto.NoSuchPaddingException

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock

import org.json.JSONException
import org.json.JSONObject

/**
 * Wraps a single delegate object behind several callback, visitor and builder interfaces.
 * Use [getInstance] to get a singleton loaded from assets/branch.json.
 */
open class BranchJsonConfig : SearchParamsListener, ClassDataFinder, Neighbors<ClassDeclaration>, CopyBuilder,
    BarcodeEncoder, DescriptorVisitor<Any?, Unit>, EngineSource, AnnotationVisitor, zzlk, SimpleLock {

    /**
     * The single delegate behind every forwarding method. Its runtime type decides which members
     * work. hasKey, getUseTestInstance and build also accept it being null.
     */
    @JvmField
    var mRoot: Any? = null

    constructor(delegate: Any?) {
        mRoot = delegate
    }

    constructor(container: DeclarationContainer) {
        mRoot = container
    }

    constructor(packageFragmentProvider: PackageFragmentProvider) {
        mRoot = packageFragmentProvider
    }

    /**
     * A kind of 10 gives an Ean13Encoder that encode can use. A kind of 12 stores the UTF-8 bytes
     * of a fixed literal. Any other value, such as 5 or 11, gives a FlagSetBuilder(5) for addIf.
     */
    constructor(kind: Int) {
        when (kind) {
            10 -> mRoot = Ean13Encoder(0)
            12 -> {
                val bytes = "\"[OBJECT]\"".toByteArray(Charsets.UTF_8)
                mRoot = bytes
            }
            else -> mRoot = FlagSetBuilder(5)
        }
    }

    /**
     * Leaves mRoot null. getInstance starts from this constructor and assigns the parsed JSON
     * afterwards.
     */
    constructor()

    /**
     * Descriptor kinds whose visit returns null produce no reference object for the caller.
     */
    override fun visitValueParameter(descriptor: ValueParameterDescriptor?, data: Unit?): Any? = null

    /**
     * Needs a java.util.concurrent.locks.Lock delegate. Each call should be paired with unlock
     * below, which releases the same Lock.
     */
    override fun lock() {
        (mRoot as Lock).lock()
    }

    /**
     * Returns the first match across the package's fragments; fragments that are not
     * DeserializedPackageFragment are skipped, and null means no fragment knows the class.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        val packageName = classId.packageFqName
        // The delegate must be a PackageFragmentProvider. The result is cast to ArrayList, so any
        // other list type returned for the package fails here.
        for (fragment in FragmentQueries.packageFragments(mRoot as PackageFragmentProvider, packageName) as ArrayList<PackageFragmentDescriptor>) {
            if (fragment is DeserializedPackageFragment) {
                // Each deserialized fragment answers through its own finder. When two fragments
                // know the same ClassId, the first in list order wins.
                val data = fragment.classDataFinder.findClassData(classId)
                if (data != null) {
                    return data
                }
            }
        }
        return null
    }

    /**
     * The CopyBuilder calls chain without recording anything. Whatever the setters were given,
     * build returns only the delegate.
     */
    override fun markSignatureChange(): CopyBuilder = this

    override fun visitPackageFragment(descriptor: PackageFragmentDescriptor?, data: Unit?): Any? = null

    override fun setVisibility(visibility: DescriptorVisibility): CopyBuilder = this

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun engineFor(algorithm: String?): Any? {
        // Passes null as the engine factory's second argument. The two checked crypto exceptions
        // come straight from the delegate.
        return (mRoot as EngineFactory).engineFor(algorithm, null)
    }

    override fun visitTypeParameter(descriptor: TypeParameterDescriptor?, data: Unit?): Any? = null

    override fun setModality(modality: Modality): CopyBuilder = this

    /**
     * Getters, setters and constructors route to visitFunction, so they get a FunctionRef just as
     * plain functions do.
     */
    override fun visitPropertyGetter(descriptor: PropertyGetter, data: Unit): Any? = visitFunction(descriptor, data)

    override fun visitReceiverParameter(descriptor: ReceiverParameterDescriptor?, data: Unit?): Any? = null

    override fun keepSourceElement(): CopyBuilder = this

    /**
     * The delegate must be the FlagSetBuilder from the kind constructor. For example, addIf(4,
     * false) leaves the set unchanged and addIf(4, true) adds 4.
     */
    open fun addIf(flag: Int, condition: Boolean) {
        val builder = mRoot as FlagSetBuilder
        if (condition) {
            builder.add(flag)
        }
    }

    /**
     * Gives a three-way answer. It is null when no config was loaded or the key is absent, the
     * stored boolean when present, and false when the value cannot be read as a boolean.
     */
    open fun getUseTestInstance(): Boolean? {
        val key = io.branch.referral.g.useTestInstance
        if (!hasKey(key)) return null
        return try {
            (mRoot as JSONObject).getBoolean(key.toString())
        } catch (e: JSONException) {
            Log.e("BranchJsonConfig", "Error parsing branch.json: ${e.message}")
            false
        }
    }

    /**
     * Uses the key's toString as the JSON property name. Returns false rather than failing when no
     * branch.json was loaded.
     */
    open fun hasKey(key: io.branch.referral.g): Boolean {
        val root = mRoot as JSONObject?
        return root != null && root.has(key.toString())
    }

    open fun resolveClass(javaClass: JavaClassRef): ClassDeclaration? {
        val fqName = javaClass.fqName()
        var result: ClassDeclaration? = null
        if (fqName != null && LightClassOriginKind.SOURCE == null) {
            return null
        }
        // A nested class is resolved through its outer class first, recursively. For A.B, A is
        // resolved, then B is looked up by simple name in A's inner-classes scope. The result is
        // null if A cannot be resolved or the classifier found is not a ClassDeclaration.
        val declaringClass: Class<*>? = javaClass.klass.declaringClass
        val outer = if (declaringClass != null) JavaClassRef(declaringClass) else null
        if (outer != null) {
            val outerClass = resolveClass(outer)
            val scope = outerClass?.innerClassesScope()
            val classifier = scope?.findClassifier(javaClass.name(), NoLookupLocation.FROM_JAVA_LOADER)
            return if (classifier is ClassDeclaration) classifier else result
        }
        if (fqName == null) {
            return null
        }
        val parent = fqName.parent()
        // A top-level class asks the delegate finder for fragments of its parent package and uses
        // only the first one. The result is null when there is none or it is not a
        // JavaPackageFragment.
        val fragment = (mRoot as PackageFragmentFinder).fragments(parent).firstOrNull() as JavaPackageFragment?
        if (fragment != null) {
            val resolver = fragment.packageScope.classResolver
            result = resolver.resolve(javaClass.name(), javaClass)
        }
        return result
    }

    override fun setOwner(owner: DeclarationOwner): CopyBuilder = this

    override fun visitEnd() {}

    /**
     * Returns the delegate itself, and null when mRoot is null.
     */
    override fun build(): FunctionDeclaration? = mRoot as BuiltFunction?

    override fun visitAnnotation(classId: ClassId, source: SourceElement): AnnotationArgumentVisitor? {
        // Sets the shared BooleanRef only when the marker annotation is seen and never clears it,
        // so one match anywhere leaves it true. Returning null skips that annotation's arguments.
        if (classId == AnnotationIds.MARKER) {
            (mRoot as Ref.BooleanRef).element = true
        }
        return null
    }

    override fun setReturnType(type: TypeRef): CopyBuilder = this

    override fun setValueParameters(parameters: List<*>): CopyBuilder = this

    /**
     * Lists a class's direct supertypes as class declarations, usable as graph edges. Each
     * supertype's original declaration is passed through the ClassMapper delegate. When the mapper
     * returns null, the unmapped declaration is kept. Supertypes whose classifier is not a class
     * are left out.
     */
    override fun neighbors(node: ClassDeclaration): Iterable<ClassDeclaration> {
        val supertypes = node.typeConstructor().getSupertypes()
        val list = ArrayList<ClassDeclaration>()
        for (supertype in supertypes as Iterable<TypeRef>) {
            val classifier = supertype.typeConstructor().declarationDescriptor()
            var mapped: ClassDeclaration? = null
            val original = classifier?.original()
            val classDeclaration = if (original is ClassDeclaration) original else null
            if (classDeclaration != null) {
                mapped = (mRoot as ClassMapper).mapClass(classDeclaration)
                if (mapped == null) {
                    mapped = classDeclaration
                }
            }
            if (mapped != null) {
                list.add(mapped)
            }
        }
        return list
    }

    override fun setKind(kind: CallableMemberDescriptor.Kind): CopyBuilder = this

    /**
     * The delegate must be a Theme3CategoryFragment. The update runs later on the UI thread as
     * DispatchedTask kind 7. It is dropped when the fragment has no activity, such as after it is
     * detached.
     */
    override fun onSearchParams(params: SearchParams?) {
        val fragment: Fragment = mRoot as Theme3CategoryFragment
        if (fragment.activity != null) {
            fragment.activity!!.runOnUiThread(DispatchedTask(7, this, params))
        }
    }

    override fun visitPropertySetter(descriptor: PropertySetter, data: Unit): Any? = visitFunction(descriptor, data)

    override fun visitTypeAlias(descriptor: TypeAliasDescriptor?, data: Unit?): Any? = null

    override fun setName(name: Name): CopyBuilder = this

    override fun visitModule(descriptor: ModuleDescriptor?, data: Unit?): Any? = null

    override fun dropOriginalInContainer(): CopyBuilder = this

    /**
     * Picks the reference class from the number of receivers, which is 0, 1 or 2, and from
     * mutability. For example, a var extension property declared inside a class has both
     * receivers, so it becomes a MutablePropertyRef2. A top-level val has none and becomes a
     * PropertyRef0.
     */
    override fun visitProperty(descriptor: Property, data: Unit): Any? {
        val receiverCount = (if (descriptor.dispatchReceiver() != null) 1 else 0) +
            (if (descriptor.extensionReceiver() != null) 1 else 0)
        val isVar = descriptor.isVar()
        val container = mRoot as DeclarationContainer
        if (isVar) {
            if (receiverCount == 0) {
                return MutablePropertyRef0(container, descriptor)
            }
            if (receiverCount == 1) {
                return MutablePropertyRef1(container, descriptor)
            }
            if (receiverCount == 2) {
                return MutablePropertyRef2(container, descriptor)
            }
        } else {
            if (receiverCount == 0) {
                return PropertyRef0(container, descriptor)
            }
            if (receiverCount == 1) {
                return PropertyRef1(container, descriptor)
            }
            if (receiverCount == 2) {
                return PropertyRef2(container, descriptor)
            }
        }
        throw KotlinReflectionInternalError("Unsupported property: $descriptor")
    }

    override fun visitPackageView(descriptor: PackageViewDescriptor?, data: Unit?): Any? = null

    override fun setAdditionalAnnotations(additionalAnnotations: Annotations): CopyBuilder = this

    override fun encode(contents: String?, format: BarcodeFormat?, hints: EnumMap<*, *>?): BitMatrix? {
        // Any other format, null included, is rejected before the delegate is touched.
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        // UPC-A is written as EAN-13 with a leading zero
        val padded = "0$contents"
        // For example, the 12-digit "012345678905" becomes the 13-digit "0012345678905" and is
        // encoded by the Ean13Encoder delegate as EAN-13.
        val ean13 = BarcodeFormat.EAN_13
        return (mRoot as Ean13Encoder).encode(padded, ean13, hints)
    }

    override fun putUserData(): CopyBuilder = this

    override fun hideToAvoidClash(): CopyBuilder = this

    override fun visitFunction(descriptor: FunctionDeclaration, data: Unit): Any? {
        return FunctionRef(mRoot as DeclarationContainer, descriptor)
    }

    override fun hideFromResolution(): CopyBuilder = this

    override fun visitClass(descriptor: ClassDeclaration?, data: Unit?): Any? = null

    override fun setTypeParameters(parameters: List<*>): CopyBuilder = this

    override fun setDispatchReceiver(receiver: ReceiverParameterDescriptor?): CopyBuilder = this

    override fun unlock() {
        (mRoot as Lock).unlock()
    }

    override fun visitConstructor(descriptor: ConstructorDeclaration, data: Unit): Any? = visitFunction(descriptor, data)

    /**
     * This method and the zz methods below each pass their arguments unchanged to a differently
     * named method of the zzfb delegate and return its result.
     */
    override fun zza(origin: String?, name: String?, params: Bundle?) {
        (mRoot as zzfb).zzi(origin, name, params)
    }

    override fun zzb(origin: String?, name: String?, params: Bundle?, timestamp: Long) {
        (mRoot as zzfb).zzj(origin, name, params, timestamp)
    }

    override fun zzd(origin: String?, name: String?, includeInternal: Boolean): MutableMap<String, Any>? {
        return (mRoot as zzfb).zzC(origin, name, includeInternal)
    }

    override fun zze(interceptor: zzjp?) {
        (mRoot as zzfb).zzd(interceptor)
    }

    override fun zzf(listener: zzjq?) {
        (mRoot as zzfb).zzf(listener)
    }

    override fun zzg(listener: zzjq?) {
        (mRoot as zzfb).zzg(listener)
    }

    override fun zzh(): String? = (mRoot as zzfb).zzA()

    override fun zzi(): String? = (mRoot as zzfb).zzB()

    override fun zzj(): String? = (mRoot as zzfb).zzy()

    override fun zzk(): String? = (mRoot as zzfb).zzx()

    override fun zzl(): Long = (mRoot as zzfb).zzz()

    override fun zzm(name: String?) {
        (mRoot as zzfb).zzu(name)
    }

    override fun zzn(name: String?) {
        (mRoot as zzfb).zzv(name)
    }

    override fun zzo(params: Bundle?) {
        (mRoot as zzfb).zzl(params)
    }

    override fun zzp(origin: String?, name: String?, params: Bundle?) {
        (mRoot as zzfb).zzm(origin, name, params)
    }

    override fun zzq(origin: String?, name: String?): MutableList<Bundle>? {
        return (mRoot as zzfb).zzn(origin, name)
    }

    override fun zzr(origin: String?): Int = (mRoot as zzfb).zzF(origin)

    override fun zzx(type: Int): Any? = (mRoot as zzfb).zzJ(type)

    companion object {
        // Cached by getInstance and shared by every caller once set.
        @JvmField
        var sInstance: BranchJsonConfig? = null

        /**
         * Return the singleton instance. Lazily loads from assets/branch.json on first call.
         */
        @JvmStatic
        fun getInstance(context: Context): BranchJsonConfig {
            // The instance is created and cached once, even when loading fails. A missing or
            // malformed file leaves mRoot null for good, because later calls never retry.
            if (sInstance == null) {
                val config = BranchJsonConfig()
                config.mRoot = null
                try {
                    // A missing branch.json only means there is no config. Other IO failures reach
                    // the outer catch and are logged.
                    val reader = try {
                        BufferedReader(
                            InputStreamReader(context.assets.open("branch.json"))
                        )
                    } catch (e: FileNotFoundException) {
                        // Config file is optional
                        null
                    }
                    if (reader != null) {
                        val sb = StringBuilder()
                        // Lines are joined with their line breaks dropped. JSON tolerates this as
                        // long as the breaks fall only between tokens. use closes the reader even
                        // if reading throws.
                        reader.use {
                            var line: String? = reader.readLine()
                            while (line != null) {
                                sb.append(line)
                                line = reader.readLine()
                            }
                        }
                        // mRoot is assigned only after a full parse, so a JSONException leaves it
                        // null.
                        config.mRoot = JSONObject(sb.toString())
                    }
                } catch (e: IOException) {
                    Log.e("BranchJsonConfig", "Error loading branch.json: ${e.message}")
                } catch (e: JSONException) {
                    Log.e("BranchJsonConfig", "Error parsing branch.json: ${e.message}")
                }
                sInstance = config
            }
            return sInstance!!
        }
    }
}
