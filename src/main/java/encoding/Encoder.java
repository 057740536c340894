/*
 * Adds no members; it is an ObjectEncoder under another name.
 */
package encoding;

public interface Encoder extends ObjectEncoder {
}
