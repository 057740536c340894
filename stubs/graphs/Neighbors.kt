// Stand-in for kotlin-reflect's graph-walk neighbour function (DFS.Neighbors) as the app's merged
// copy of kotlin-reflect names its member.
package graphs

interface Neighbors<N> {
    fun neighbors(node: N): Iterable<N>
}
