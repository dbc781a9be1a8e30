/*
 * Lets a permitted sender start the match early. While the arena is still open and at least two
 * players are active, it switches to the short countdown through CountdownTask.startShort and
 * confirms to the sender.
 */
package app.arena;

import app.Messages;
import app.PermissionChecker;
import app.arena2.GameState;
import app.arena.board.CountdownTask;

import org.bukkit.entity.Player;

public class ShopStatusCommand {
  private static final String[] strings;

  public static void forceStart(Player sender) {
    if (!PermissionChecker.has(strings[0], sender)) {
      return;
    }
    // A closed arena makes the command return silently, with no message.
    if (!GameState.open) {
      return;
    }
    int count = GameState.activePlayers.size();
    // A count of 0 or 1 is refused with strings[1], while a count of 2 starts the countdown.
    if (count <= 1) {
      sender.sendMessage(Messages.prefix + strings[1]);
      return;
    }
    CountdownTask.startShort();

    sender.sendMessage(Messages.prefix + strings[2]);
  }

  // Each character is XORed with a repeating five-value key.
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int i = 0;
    while (i < chars.length) {
      int key;
      switch (i % 5) {
      case 0:
        key = 12;
        break;
      case 1:
        key = 74;
        break;
      case 2:
        key = 71;
        break;
      case 3:
        key = 80;
        break;
      default:
        key = 71;
        break;
      }
      chars[i] = (char)(chars[i] ^ key);
      i++;
    }
    return new String(chars).intern();
  }

  static
  {
    // strings[0] is the permission name, and strings[1] and strings[2] are the refusal and
    // confirmation texts.
    strings = new String[] {
      decode(""), decode(""), decode("")
    };
  }
}
