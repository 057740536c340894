// Stand-in for the function a kotlin-reflect copy builder makes, as the app's merged copy names it.
package functions

import descriptors.FunctionDeclaration

interface BuiltFunction : FunctionDeclaration
