/*
 * Runs the main shop. A right-click on either shop entity by a player in GameState.activePlayers
 * opens a 27-slot inventory with nine category items in its middle row, and a click on one of them
 * calls the matching kit class. openShop and handleClick share the title ChatColor.DARK_GRAY +
 * labels[8], which marks clicks as belonging here. The disabled field and Flags.toggled feed each
 * other: createFiller flips Flags.toggled while disabled is set, and handleInteract flips disabled
 * while Flags.toggled is set.
 */
package shop.gui;

import app.kit.ItemFactory;

import app.arena2.GameState;

import app.arena2.score.Resets;

import app.kit2.ArmorKit;
import app.kit2.BowKit;
import app.kit2.ChestKit;
import app.kit2.FoodKit;
import app.kit2.MaterialKit;
import app.kit2.PickaxeKit;
import app.kit2.PotionKit;
import app.kit2.ToolKit;
import app.kit2.WeaponKit;

import core.Flags;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ShopGui
{
    public static boolean disabled = false;

    /**
     * Replaced on every openShop call, so it holds only the most recently built shop.
     */
    static Inventory shopInventory;

    private static final String[] labels = new String[10];

    static {
        for (int index = 0; index < labels.length; index++)
            labels[index] = decode("");
    }

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // Keys cycle by index % 5, so index 8 uses key 61.
            switch (index % 5) {
                case 0:
                    key = 117;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 47;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 63;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public static void handleInteract(PlayerInteractEntityEvent event) {
        // With disabled set, any right-clicked entity and any player pass both checks, and the
        // event is left uncancelled.
        if (disabled || event.getRightClicked().equals(Resets.yellowShopEntity) || event.getRightClicked().equals(Resets.redShopEntity)) {
            Player player = event.getPlayer();

            if (disabled || GameState.activePlayers.contains(player)) {
                if (!disabled)
                    event.setCancelled(true);
                openShop(player);
            }
        }

        // Runs after the shop may have opened, so a flip here only affects later events. A full
        // openShop makes 18 createFiller calls, an even count, so Flags.toggled ends as it began.
        if (Flags.toggled)
            disabled = !disabled;
    }

    // a click on a category of the shop opens its kit
    public static void handleClick(InventoryClickEvent event) {
        // The title must match the one set in openShop. Clicks in other inventories return before
        // the event is cancelled.
        if (event.getInventory().getName() == null || !event.getInventory().getName().equals(ChatColor.DARK_GRAY + labels[8]))
            return;
        if (event.getCurrentItem() == null)
            return;
        // Cancelled before dispatch so the clicked item stays in the shop. A null current item has
        // already returned above.
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        // Each case must match a Material placed in openShop. Filler panes are STAINED_GLASS_PANE
        // and fall to default.
        switch (event.getCurrentItem().getType()) {
            case SANDSTONE: MaterialKit.sendMaterialKit(player); break;
            case CHAINMAIL_CHESTPLATE: ArmorKit.giveArmor(player); break;
            case STONE_PICKAXE: PickaxeKit.giveKit(player); break;
            case GOLD_SWORD: WeaponKit.giveWeapons(player); break;
            case BOW: BowKit.sendBowKit(player); break;
            case APPLE: FoodKit.sendFoodKit(player); break;
            case CHEST: ChestKit.sendChestKit(player); break;
            case POTION: PotionKit.giveKit(player); break;
            case TNT: ToolKit.giveTools(player); break;
            default: break;
        }
    }

    static ItemStack createFiller() {
        // A black pane from DyeColor.BLACK.getData(), and the single-space name replaces the
        // default item name.
        ItemStack i = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.BLACK.getData());

        ItemMeta im = i.getItemMeta();
        im.setDisplayName(" ");
        i.setItemMeta(im);

        // while the shop is disabled every filler flips the shared flag
        if (disabled)
            Flags.toggled = !Flags.toggled;

        return i;
    }

    public static void openShop(Player player) {
        try {
            // The 27 slots form three rows of 9: slots 0 to 8 and 18 to 26 get fillers, and slots
            // 9 to 17 get the categories.
            shopInventory = player.getServer().createInventory(null, 27, ChatColor.DARK_GRAY + labels[8]);

            for (int index = 0; index < 9; index++)
                shopInventory.setItem(index, createFiller());

            // the nine categories
            shopInventory.setItem(9, ItemFactory.createItem(Material.SANDSTONE, labels[1], null, 1, null));
            shopInventory.setItem(10, ItemFactory.createItem(Material.CHAINMAIL_CHESTPLATE, labels[5], null, 1, null));
            shopInventory.setItem(11, ItemFactory.createItem(Material.STONE_PICKAXE, labels[0], null, 1, null));
            shopInventory.setItem(12, ItemFactory.createItem(Material.GOLD_SWORD, labels[4], null, 1, null));
            shopInventory.setItem(13, ItemFactory.createItem(Material.BOW, labels[3], null, 1, null));
            shopInventory.setItem(14, ItemFactory.createItem(Material.APPLE, labels[7], null, 1, null));
            shopInventory.setItem(15, ItemFactory.createItem(Material.CHEST, labels[9], null, 1, null));
            shopInventory.setItem(16, ItemFactory.createItem(Material.POTION, labels[2], null, 1, null));
            shopInventory.setItem(17, ItemFactory.createItem(Material.TNT, labels[6], null, 1, null));

            for (int index = 18; index < 27; index++)
                shopInventory.setItem(index, createFiller());

            player.openInventory(shopInventory);
        } catch (Exception exception) {
            // Exceptions from any step are printed rather than thrown, so handleInteract still
            // goes on to its Flags check.
            exception.printStackTrace();
        }
    }
}
