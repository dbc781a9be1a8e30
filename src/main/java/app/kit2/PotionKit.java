/*
 * Opens a shop menu of five potions for a player. Each potion is built by createPotion from an id
 * of 1 to 5 and paired with a stack from ItemIds: iron 3, 5 and 7, then gold 7, then iron 36.
 * createPotion gives item id 373 a fixed damage value and a white display name from the decoded
 * string table, and id 5 also gets a two-line lore.
 */
package app.kit2;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import nms.reflect.ItemEntry;
import nms.reflect.ItemMenu;
import gui.shop.ItemIds;

public class PotionKit
{
   public static boolean enabled = false;
   public static void giveKit(Player player)
   {
      ItemMenu im = new ItemMenu();
      im.setName(ItemIds.colorFor(player)+strings[8]);
      
      im.addItem(new ItemEntry(ItemIds.ironIngot(3), createPotion(1)));
      im.addItem(new ItemEntry(ItemIds.ironIngot(5), createPotion(2)));
      im.addItem(new ItemEntry(ItemIds.ironIngot(7), createPotion(3)));
      im.addItem(new ItemEntry(ItemIds.goldIngot(7),  createPotion(4)));
      im.addItem(new ItemEntry(ItemIds.ironIngot(36),createPotion(5)));
       
      im.setPlayer(player);
      im.open(player);
   }
   
   /**
    * Any id outside 1 to 5 matches no case, so the method returns null.
    */
   static ItemStack createPotion(int id)
   {
      ItemStack potion = null;
      ItemMeta meta = null;
      // Each case uses a distinct damage value. The name index does not follow the id: id 1 uses
      // strings[4], id 2 strings[0], id 3 strings[5], id 4 strings[3] and id 5 strings[2].
      switch(id)
      {
      case 1:
         potion = new ItemStack(373, 1, (short) 8261);
         meta = potion.getItemMeta();
         meta.setDisplayName(ChatColor.WHITE+strings[4]);
         break;
      case 2:
         potion = new ItemStack(373, 1, (short) 8229);
         meta = potion.getItemMeta();
         meta.setDisplayName(ChatColor.WHITE+strings[0]);
         break;
      case 3:
         potion = new ItemStack(373, 1, (short) 8194);
         meta = potion.getItemMeta();
         meta.setDisplayName(ChatColor.WHITE+strings[5]);
         break;
      case 4:
         potion = new ItemStack(373, 1, (short) 8201);
         meta = potion.getItemMeta();
         meta.setDisplayName(ChatColor.WHITE+strings[3]);
         break;
      case 5:
         potion = new ItemStack(373, 1, (short) 8238);
         meta = potion.getItemMeta();
         meta.setDisplayName(ChatColor.WHITE+strings[2]);
         // The lore's first line is a single space, which leaves a gap above the text line. That
         // line is built from three strings coloured gray, yellow and gray.
         List<String> lore = new ArrayList<String>();
         lore.add(" ");
         lore.add(ChatColor.GRAY+strings[1]+ChatColor.YELLOW+strings[7]+ChatColor.GRAY+strings[6]);
         meta.setLore(lore);
         break;
      }
      // This check stops an unmatched id from calling setItemMeta on a null stack.
      if(potion != null)
         potion.setItemMeta(meta);
      return potion;
   }
   private static final String[] strings;
   static
   {
      String[] strs = new String[9];
      strs[0] = decode("");
      strs[1] = decode("");
      strs[2] = decode("");
      strs[3] = decode("");
      strs[4] = decode("");
      strs[5] = decode("");
      strs[6] = decode("");
      strs[7] = decode("");
      strs[8] = decode("");
      strings = strs;
   }

   // Reverses the XOR scrambling of a string literal
   private static String decode(String str)
   {
      char[] chars = str.toCharArray();
      int i = 0;
      while (i < chars.length)
      {
         int j;
         // Any index with i mod 5 equal to 4 falls to the default key 15, so index 9 is XORed with
         // 15.
         switch (i % 5)
         {
         case 0: j = 35; break;
         case 1: j = 99; break;
         case 2: j = 122; break;
         case 3: j = 92; break;
         default: j = 15; break;
         }
         chars[i] = (char) (chars[i] ^ j);
         i += 1;
      }
      // Interning makes each decoded string the pooled instance for its content.
      return new String(chars).intern();
   }
}
