// Stand-in for datatransport's transport context (where events go).
package transport;

public interface DestinationContext {
}
