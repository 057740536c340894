package events;

/** Posted when a screen leaves its nested state: the main toolbar shows the menu button again. */
public final class BackButtonEvent {
}
