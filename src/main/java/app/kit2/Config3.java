package app.kit2;

public class Config3 {
	public static boolean disabled = false;
}
