/*
 * Read-only view over an indexed table of strings and nested resolvers, plus module name, kind,
 * flags, annotations and per-index arguments.
 */
package app.metadata;

import java.util.List;

import kinds.Kind;

public interface NameResolver {
    String getModuleName();

    boolean isLocal();

    int getStringIndex(String s);

    int getSize();

    /**
     * ReverseIterator calls this and getNestedResolver with indexes 0 through getSize()-1.
     */
    String getString(int index);

    List getArguments(int index);

    List getAnnotations();

    Kind getKind();

    NameResolver getNestedResolver(int index);

    boolean isFlagSet(int index);

    boolean isInline();
}
