// Stand-in for Guava's ImmutableList.Builder under the name the app's merged copy of the media
// player's code uses.
package collect;

public class ItemListBuilder {
    private final PeriodList items = new PeriodList();

    /**
     * A null item is taken here, unlike Guava's builder, whose add throws NullPointerException.
     */
    public ItemListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public PeriodList build() {
        return PeriodList.copyOf(items);
    }
}
