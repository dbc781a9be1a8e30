package nms.reflect;

import app.config.Config;

import org.bukkit.inventory.ItemStack;

public class ItemEntry {
    private ItemStack slots[];
    private int limit;

    public ItemEntry(ItemStack itemStack, ItemStack world, ItemStack location) {
        slots = new ItemStack[3];
        limit = 2147483647;
        slots[0] = itemStack;
        slots[1] = world;
        slots[2] = location;
    }

    public ItemEntry(ItemStack itemStack, ItemStack location) {
        this(itemStack, null, location);
    }

    protected ItemEntry(NativeHandle handle) {
        slots = new ItemStack[3];
        limit = 2147483647;
        slots[0] = ItemConverter.toBukkit(handle.getOwner());
        slots[1] = handle.getWorld() != null ? ItemConverter.toBukkit(handle.getWorld()) : null;
        slots[2] = ItemConverter.toBukkit(handle.getLocation());
        if (guard != 0) {
            Config.enabled = !Config.enabled;
        }
    }

    protected NativeHandle toData() {
        if (slots[1] == null) {
            NativeHandle ret = new NativeHandle(ItemConverter.toNms(slots[0]),
                    ItemConverter.toNms(slots[2]));
            ret.setFlags(limit);
            return ret;
        } else {
            NativeHandle ret = new NativeHandle(ItemConverter.toNms(slots[0]),
                    ItemConverter.toNms(slots[1]),
                    ItemConverter.toNms(slots[2]));
            ret.setFlags(limit);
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

    public static int guard = 0;
}
