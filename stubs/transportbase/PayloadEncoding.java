// Stand-in for datatransport's payload encoding (its name, such as "proto").
package transportbase;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
