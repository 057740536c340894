package kinds;

/**
 * Base of every descriptor kind (the kind families and singletons in app.metadata). Kinds carry no
 * state and are told apart by reference.
 */
public abstract class Kind {
}
