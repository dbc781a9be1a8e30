// Stand-in of the Minecraft 1.8 server API (org.bukkit), not the real server: just what the plug-in calls.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
    protected ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getName() { return title; }

    public int getSize() { return items.length; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    /** Puts each item on a similar stack or in the first empty slot; returns what did not fit. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
        for (int i = 0; i < stacks.length; i++) {
            int slot = -1;
            for (int s = 0; s < items.length && slot < 0; s++) if (items[s] != null && items[s].isSimilar(stacks[i])) slot = s;
            for (int s = 0; s < items.length && slot < 0; s++) if (items[s] == null) slot = s;
            if (slot < 0) left.put(i, stacks[i]);
            else if (items[slot] == null) items[slot] = stacks[i].clone();
            else items[slot].setAmount(items[slot].getAmount() + stacks[i].getAmount());
        }
        return left;
    }

    public ItemStack[] getContents() { return items.clone(); }

    public void setContents(ItemStack[] contents) {
        for (int i = 0; i < items.length; i++) items[i] = i < contents.length ? contents[i] : null;
    }

    public void clear() { items = new ItemStack[items.length]; }
}
