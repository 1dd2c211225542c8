package adapter;

/**
 * Marker for the owner an adapter is given; the adapters only cast their owner.
 */
public interface CallButtonHost {
}
