package data;

/**
 * The app's queries on its Realm data, in one place.
 */
public final class ProductQueries {
    private ProductQueries() {
    }
}
