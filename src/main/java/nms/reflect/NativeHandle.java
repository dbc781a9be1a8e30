/*
 * Builds MerchantRecipe objects by reflection from two or three server item stacks, or wraps an
 * existing one, and reads prices and result back through getBuyItem1, 2 and 3. maxUses is read and
 * written directly on the recipe's declared field, so copy rebuilds the recipe from its parts and
 * then carries that limit across. Each reflective failure is rethrown as an IllegalStateException.
 */
package nms.reflect;

import java.lang.reflect.Field;

// one trade: wraps the server's recipe object (first price, second price, result)
public class NativeHandle {
	private final Object handle;

	static Class<?> recipeClass() {
		return ReflectionHelper.findClass(ReflectionHelper.getNmsPackage() + "MerchantRecipe");
	}

	static Class<?> itemClass() {
		return ReflectionHelper.findClass(ReflectionHelper.getNmsPackage() + "ItemStack");
	}

	public NativeHandle(Object first, Object result) {
		// Both values must be server ItemStack objects, as ItemConverter.toNms returns.
		this(construct(new Class<?>[] { itemClass(), itemClass() }, new Object[] { first, result }));
	}

	public NativeHandle(Object first, Object second, Object result) {
		this(construct(new Class<?>[] { itemClass(), itemClass(), itemClass() }, new Object[] { first, second, result }));
	}

	public NativeHandle(Object handle) {
		this.handle = handle;
	}

	/**
	 * getConstructor needs a public constructor with exactly these parameter types; values of
	 * another type fail here.
	 */
	static Object construct(Class<?>[] types, Object[] values) {
		try {
			return recipeClass().getConstructor(types).newInstance(values);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public Object getHandle() {
		return handle;
	}

	Object call(String method) {
		try {
			return handle.getClass().getMethod(method).invoke(handle);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public Object getFirstPrice() {
		return call("getBuyItem1");
	}

	public Object getSecondPrice() {
		return call("getBuyItem2");
	}

	public Object getResult() {
		return call("getBuyItem3");
	}

	// how often the trade may be used
	public void setMaxUses(int maxUses) {
		try {
			// getDeclaredField looks only in the recipe's own class, not its superclasses, and
			// setAccessible opens the field even when it is not public.
			Field field = handle.getClass().getDeclaredField("maxUses");
			field.setAccessible(true);
			field.setInt(handle, maxUses);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public NativeHandle copy() {
		// A null second price picks the two-item constructor, so a one-price trade stays
		// one-price.
		NativeHandle copy = getSecondPrice() == null ? new NativeHandle(getFirstPrice(), getResult())
				: new NativeHandle(getFirstPrice(), getSecondPrice(), getResult());
		try {
			Field field = handle.getClass().getDeclaredField("maxUses");
			field.setAccessible(true);
			// Only maxUses is carried over; other fields take the constructor's defaults.
			copy.setMaxUses(field.getInt(handle));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return copy;
	}
}
