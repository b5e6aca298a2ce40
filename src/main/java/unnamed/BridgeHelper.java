package unnamed;

import com.gallaren.java.foundations.NSString;
import com.gallaren.java.foundations.SEL;

import java.lang.reflect.Constructor;

/**
 * Carries an object over to a subclass chosen at run time, as the init methods that take a Class
 * do: a new instance of the subclass is made and the setter named by the caller hands it the
 * state of the original.
 */
public final class BridgeHelper {

	private BridgeHelper() {
	}

	/**
	 * Returns instance when target is null or instance already is a target. Otherwise target must
	 * be a subclass of base with a no-argument constructor: a new target is made, the selector
	 * setterName (a public method, declared or inherited) is sent to it with args when setterName
	 * is not null, and the new object is returned. A target outside base throws
	 * IllegalArgumentException; a failure to create it or to send the selector throws
	 * IllegalStateException with the cause.
	 */
	public static Object invoke(Object instance, Class<?> base, Class<?> target, NSString setterName, Object... args) {
		if (target == null || target.isInstance(instance)) {
			return instance;
		}
		if (base != null && !base.isAssignableFrom(target)) {
			throw new IllegalArgumentException(target.getName() + " is not a subclass of " + base.getName());
		}
		try {
			Constructor<?> constructor = target.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object created = constructor.newInstance();
			if (setterName != null) {
				new SEL(setterName).invoke(created, args);
			}
			return created;
		} catch (ReflectiveOperationException | RuntimeException e) {
			throw new IllegalStateException("cannot create " + target.getName() + " with " + setterName, e);
		}
	}
}
