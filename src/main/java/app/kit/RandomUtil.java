package app.kit;

import java.util.Random;

public class RandomUtil {
	static Random random = new Random();

	// a number from min to max, both included
	public static int pick(int min, int max) {
		// Example: pick(3, 5) returns 3, 4 or 5. A max below min throws.
		return random.nextInt(max - min + 1) + min;
	}
}
