package events;

/** Opens the menu item a social link points at. */
public final class SocialLinkEvent {
    /**
     * Carries only the row's id; findMenuItem gives null when it is gone.
     */
    public String menuItemId;

    public SocialLinkEvent(String menuItemId) {
        this.menuItemId = menuItemId;
    }
}
