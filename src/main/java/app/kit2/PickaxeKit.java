/*
 * Opens a shop menu that offers a player three pickaxes, wood, stone and iron. Each is built by
 * createPickaxe and paired with a stack from ItemIds: clay brick 4, iron ingot 2 and gold ingot 1.
 * The menu title and the item names come from a string table that the static initializer fills
 * once through decode.
 */
package app.kit2;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import nms.reflect.ItemEntry;
import nms.reflect.ItemMenu;
import gui.shop.ItemIds;

public class PickaxeKit
{

   public static void giveKit(Player player)
   {
      ItemMenu im = new ItemMenu();
      im.setName(ItemIds.colorFor(player)+strings[3]);
      
      im.addItem(new ItemEntry(ItemIds.clayBrick(4),  createPickaxe(Material.WOOD_PICKAXE)));
      im.addItem(new ItemEntry(ItemIds.ironIngot(2), createPickaxe(Material.STONE_PICKAXE)));
      im.addItem(new ItemEntry(ItemIds.goldIngot(1),  createPickaxe(Material.IRON_PICKAXE)));
      im.setPlayer(player);
      im.open(player);
   }
   
   static ItemStack createPickaxe(Material item)
   {
      ItemStack pickaxe = new ItemStack(item, 1);
      ItemMeta meta = pickaxe.getItemMeta();
      // Every pickaxe gets DURABILITY at level 1. The true argument makes addEnchant ignore the
      // enchantment's normal level limit.
      meta.addEnchant(Enchantment.DURABILITY, 1, true);
      // Iron gets enchantment 32 at level 3 and the others get level 1. A material other than the
      // three named ones still gets both enchantments but no display name.
      if(item == Material.IRON_PICKAXE)
      {
         meta.setDisplayName(ChatColor.AQUA+strings[0]);
         meta.addEnchant(Enchantment.getById(32), 3, true);
      } else
      {
         meta.addEnchant(Enchantment.getById(32), 1, true);
         if(item == Material.STONE_PICKAXE)
            meta.setDisplayName(ChatColor.AQUA+strings[1]);
         else if(item == Material.WOOD_PICKAXE)
            meta.setDisplayName(ChatColor.AQUA+strings[2]);
      }
      // The edited meta only takes effect once it is written back onto the stack.
      pickaxe.setItemMeta(meta);
      return pickaxe;
   }
   
   
   
   private static final String[] strings;
   static
   {
      String[] strs = new String[4];
      strs[0] = decode("");
      strs[1] = decode("");
      strs[2] = decode("");
      strs[3] = decode("");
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
         // Keys repeat every five chars, so index 6 gives 6 mod 5 = 1 and is XORed with 17.
         switch (i % 5)
         {
         case 0: j = 75; break;
         case 1: j = 17; break;
         case 2: j = 5; break;
         case 3: j = 71; break;
         default: j = 108; break;
         }
         chars[i] = (char) (chars[i] ^ j);
         i += 1;
      }
      return new String(chars).intern();
   }
}
