package unnamed;

/**
 * The Parse SDK's com.parse.ParseException as a checked exception of the runtime: the SDK's code
 * (ParseException.OBJECT_NOT_FOUND, CONNECTION_FAILED, ...) and message, the SDK's exception as
 * the cause.
 */
public class ParseException extends Exception {

	private final int code;

	public ParseException(com.parse.ParseException cause) {
		super(cause.getMessage(), cause);
		this.code = cause.getCode();
	}

	public int getCode() {
		return code;
	}
}
