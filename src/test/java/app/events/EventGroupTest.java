package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class EventGroupTest {

    @Test
    public void ruleKeepsItsItemsAndHandsOutCopies() {
        List<String> items = new ArrayList<>(List.of("em", "ph"));
        EventGroup rule = new EventGroup("r2", "email", items);
        assertEquals("r2", rule.getTag());

        ArrayList copy = rule.copyItems();
        assertEquals(items, copy);
        assertNotSame(items, copy);
        copy.add("fn");
        assertEquals(List.of("em", "ph"), rule.items);
        // The rule keeps the caller's list, so later changes to it show in the next copy.
        items.add("ln");
        assertEquals(List.of("em", "ph", "ln"), rule.copyItems());
        assertSame(EventGroup.getListeners(), EventGroup.getListeners());
    }
}
