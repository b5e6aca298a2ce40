package unnamed;

/**
 * Carries a checked exception (or any Throwable) through code that may only throw unchecked ones,
 * as WebObjects' NSForwardException does; the original stays reachable as the cause.
 */
public class WrappedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * The message is the wrapped exception's own toString, so logs name the original class.
	 */
	public WrappedException(Throwable wrapped) {
		super(String.valueOf(wrapped), wrapped);
	}
}
