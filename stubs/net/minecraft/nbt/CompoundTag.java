// Stand-in for Minecraft 1.21.1 (host): not the real class.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named values: nested tags, strings and numbers. A missing or mistyped value reads as empty or 0. */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Tag tag) {
        values.put(key, tag);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putByte(String key, byte value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public int getInt(String key) {
        return values.get(key) instanceof Number value ? value.intValue() : 0;
    }

    public byte getByte(String key) {
        return values.get(key) instanceof Number value ? value.byteValue() : 0;
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /** Only a list whose entries all have the asked type, or are empty, is returned. */
    public ListTag getList(String key, int type) {
        // Only a compound element type is checked here; for any other type number the list comes
        // back whatever it holds, while the host checks the element type for every type.
        if (values.get(key) instanceof ListTag list && (type != TAG_COMPOUND || list.stream().allMatch(CompoundTag.class::isInstance))) {
            return list;
        }
        return new ListTag();
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public void remove(String key) {
        values.remove(key);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && values.equals(tag.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // Prints as a Java map, such as {Slot=0}, not in the host's SNBT text form.
        return values.toString();
    }
}
