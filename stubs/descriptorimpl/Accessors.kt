// Stand-ins for kotlin-reflect's property accessor descriptors as the app's merged copy of
// kotlin-reflect names them: functions of their property.
package descriptorimpl

import descriptors.FunctionDeclaration

interface PropertyGetter : FunctionDeclaration

interface PropertySetter : FunctionDeclaration
