// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    private ItemStack[] armor = new ItemStack[4];
    private int heldSlot;

    public PlayerInventory() { super(36, "container.inventory"); }

    public ItemStack[] getArmorContents() { return armor.clone(); }

    public void setArmorContents(ItemStack[] contents) { armor = contents == null ? new ItemStack[4] : contents.clone(); }

    public void setHeldItemSlot(int slot) { heldSlot = slot; }

    public ItemStack getItemInHand() { return getItem(heldSlot); }

    public void setItemInHand(ItemStack item) { setItem(heldSlot, item); }
}
