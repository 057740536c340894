/*
 * Stand-in for the Facebook SDK's source application info (R8 name; its constructor is private):
 * the app that opened this one, and whether through an app link.
 */
package U6;

public final class w_2 {
    public final String callingPackage;
    public final boolean openedByAppLink;

    public w_2(String callingPackage, boolean openedByAppLink) {
        this.callingPackage = callingPackage;
        this.openedByAppLink = openedByAppLink;
    }
}
