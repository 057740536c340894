/*
 * A builder action that does nothing, leaving any ClassDescriptorBuilder it receives unchanged.
 */
package app.metadata

internal object NoOpBuilderAction : (ClassDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassDescriptorBuilder) {
    }
}
