package unnamed;

import com.gallaren.java.foundations.NSString;
import com.gallaren.mapping.utils.InvokableHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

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
	 * be a subclass of base with a no-argument constructor: a new target is made, its public method
	 * setterName (declared or inherited) is called with args when setterName is not null, and the
	 * new object is returned. A target outside base throws IllegalArgumentException; a failure to
	 * create or call throws IllegalStateException with the cause.
	 */
	public static Object invoke(Object instance, Class<?> base, Class<?> target, NSString setterName, Object... args) {
		if (target == null || target.isInstance(instance)) {
			return instance;
		}
		if (base != null && !base.isAssignableFrom(target)) {
			throw new IllegalArgumentException(target.getName() + " is not a subclass of " + base.getName());
		}
		Object[] arguments = args == null ? new Object[0] : args;
		try {
			Constructor<?> constructor = target.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object created = constructor.newInstance();
			if (setterName != null) {
				Method setter = null;
				for (Method method : target.getMethods()) {
					if (method.getName().equals(setterName.getWrappedString())
							&& InvokableHelper.acceptsArguments(method, arguments)) {
						setter = method;
						break;
					}
				}
				if (setter == null) {
					throw new IllegalStateException("no public method " + setterName + " on " + target.getName()
							+ " takes these arguments");
				}
				setter.invoke(created, arguments);
			}
			return created;
		} catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
			throw new IllegalStateException("cannot create " + target.getName(), e);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(setterName + " failed on " + target.getName(), e.getCause());
		}
	}
}
