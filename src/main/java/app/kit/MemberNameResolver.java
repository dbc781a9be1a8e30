package app.kit;

// this server maps no names: each name is used as given
public class MemberNameResolver {
	/**
	 * Returns the name unchanged; the parameter types and owner are not used.
	 */
	public static String getReflectionName(Class<?>[] parameters, String name, Class<?> owner) {
		return name;
	}

	public static String getReflectionClassName(String name) {
		return name;
	}

	public static String getReflectionFieldName(Class<?> owner, String name) {
		return name;
	}
}
