/*
 * Holds one trade offer as three item stacks (two prices, the second optional, and a result) plus
 * a use limit that defaults to Integer.MAX_VALUE. The handle constructor reads an offer from a
 * NativeHandle, and toData writes one back, converting each stack through ItemConverter. copy and
 * clone build a fresh entry over the same stack references with the same limit.
 */
package nms.reflect;

import app.config.Config;

import org.bukkit.inventory.ItemStack;

public class ItemEntry {
    /**
     * Index 0 is the first price, 1 the optional second price (null when absent), and 2 the
     * result.
     */
    private ItemStack slots[];
    private int limit;

    public ItemEntry(ItemStack first, ItemStack second, ItemStack result) {
        slots = new ItemStack[3];
        limit = Integer.MAX_VALUE;
        slots[0] = first;
        slots[1] = second;
        slots[2] = result;
    }

    public ItemEntry(ItemStack first, ItemStack result) {
        this(first, null, result);
    }

    protected ItemEntry(NativeHandle handle) {
        slots = new ItemStack[3];
        limit = Integer.MAX_VALUE;
        slots[0] = ItemConverter.toBukkit(handle.getFirstPrice());
        // A missing second price stays null, so toData later picks the two-argument handle.
        slots[1] = handle.getSecondPrice() != null ? ItemConverter.toBukkit(handle.getSecondPrice()) : null;
        slots[2] = ItemConverter.toBukkit(handle.getResult());
        // While guard is nonzero, every entry read from a handle flips the global Config.enabled,
        // which ItemIds.colorFor and the ItemMenu constructor consult.
        if (guard != 0) {
            Config.enabled = !Config.enabled;
        }
    }

    protected NativeHandle toData() {
        // The null check on the second price picks the two- or three-argument NativeHandle
        // constructor; both branches carry the limit through setMaxUses.
        if (slots[1] == null) {
            NativeHandle ret = new NativeHandle(ItemConverter.toNms(slots[0]),
                    ItemConverter.toNms(slots[2]));
            ret.setMaxUses(limit);
            return ret;
        } else {
            NativeHandle ret = new NativeHandle(ItemConverter.toNms(slots[0]),
                    ItemConverter.toNms(slots[1]),
                    ItemConverter.toNms(slots[2]));
            ret.setMaxUses(limit);
            return ret;
        }
    }

    public ItemStack getFirst() {
        return slots[0];
    }

    public ItemStack getSecond() {
        return slots[1];
    }

    public ItemStack getThird() {
        return slots[2];
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public ItemEntry copy() {
        ItemEntry result = new ItemEntry(getFirst(), getSecond(), getThird());
        result.setLimit(getLimit());
        return result;
    }

    @Override
    public Object clone()
            throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Counter raised by the ItemMenu constructor while Config.enabled is set, and read by the
     * handle constructor.
     */
    public static int guard = 0;
}
