package unnamed;

/**
 * Stands in for Play Games services' ResultCallback, ProGuarded to L: told of a pending result.
 */
public interface L<R> {
    void onResult(R result);
}
