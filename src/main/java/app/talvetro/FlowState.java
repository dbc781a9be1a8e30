/*
 * Holds one shared static flag, flag, which starts false.
 */
package app.talvetro;

public class FlowState {
	public static boolean flag = false;
}
