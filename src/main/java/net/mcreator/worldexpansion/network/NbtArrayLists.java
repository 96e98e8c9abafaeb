/*
 * Converts lists of mixed Java values to and from NBT list tags. Each entry is tagged with the
 * value's simple class name so that the loader can pick the matching decoder. The World and Map
 * entry points both delegate to one shared private loader and one shared private saver, so both
 * scopes use the same format. Both directions need a registry lookup provider because block states
 * and item stacks are encoded against registries. A value keeps its type over a save and load only
 * if that type has a case on both sides.
 */
package net.mcreator.worldexpansion.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class NbtArrayLists {

    /**
     * Delegates to loadGlobal with no extra handling; it reads the same format as loadGlobalMap.
     */
    public static ArrayList<Object> loadGlobalWorld(ListTag tag, HolderLookup.Provider lookupProvider) {
        return loadGlobal(tag, lookupProvider);
    }

    public static ArrayList<Object> loadGlobalMap(ListTag tag, HolderLookup.Provider lookupProvider) {
        return loadGlobal(tag, lookupProvider);
    }

    /**
     * Rebuilds a mixed-type list from NBT. Each entry stores its Java type's simple name under
     * "Type" and its data under "Value"; unknown types are read back as strings.
     */
    private static ArrayList<Object> loadGlobal(ListTag list, HolderLookup.Provider lookupProvider) {
        ArrayList<Object> values = new ArrayList<>();
        for (Tag tag : list) {
            CompoundTag entry = (CompoundTag) tag;
            // An entry with no "Type" yields "", which falls to the default branch and comes back
            // as its "Value" string.
            Object value = switch (entry.getStringOr("Type", "")) {
                case "BlockState" ->
                        NbtUtils.readBlockState(lookupProvider.lookupOrThrow(Registries.BLOCK), entry.getCompoundOrEmpty("Value"));
                // Reads back the integer written by direction.get3DDataValue(); a missing "Value"
                // reads as 0.
                case "Direction" -> Direction.from3DDataValue(entry.getIntOr("Value", 0));
                // If decoding fails, the result is ItemStack.EMPTY rather than an exception.
                case "ItemStack" ->
                        ItemStack.OPTIONAL_CODEC.parse(lookupProvider.createSerializationContext(NbtOps.INSTANCE), entry.getCompoundOrEmpty("Value")).result().orElse(ItemStack.EMPTY);
                case "Boolean" -> entry.getBooleanOr("Value", false);
                case "Double" -> entry.getDoubleOr("Value", 0);
                case "String" -> entry.getStringOr("Value", "");
                case "Vec3" -> {
                    ListTag listTag = entry.getListOrEmpty("Value");
                    // Indices 0, 1 and 2 match the x, y, z order written by saveGlobal, and any
                    // missing coordinate reads as 0.
                    yield new Vec3(listTag.getDoubleOr(0, 0), listTag.getDoubleOr(1, 0), listTag.getDoubleOr(2, 0));
                }
                case "File" -> new File(entry.getStringOr("Value", ""));
                // saveGlobal stores JSON as its toString text, so it is reparsed here.
                case "JsonObject" -> JsonParser.parseString(entry.getStringOr("Value", "")).getAsJsonObject();
                case "JsonArray" -> JsonParser.parseString(entry.getStringOr("Value", "")).getAsJsonArray();
                default -> entry.getStringOr("Value", "");
            };
            values.add(value);
        }
        return values;
    }

    // Inverse of loadGlobalWorld/loadGlobalMap above.
    public static ListTag saveGlobalWorld(ArrayList<Object> values, HolderLookup.Provider lookupProvider) {
        return saveGlobal(values, lookupProvider);
    }

    public static ListTag saveGlobalMap(ArrayList<Object> values, HolderLookup.Provider lookupProvider) {
        return saveGlobal(values, lookupProvider);
    }

    /**
     * Writes one compound per value, keeping list order so that loadGlobal rebuilds the list by
     * index.
     */
    private static ListTag saveGlobal(ArrayList<Object> values, HolderLookup.Provider lookupProvider) {
        ListTag listTag = new ListTag();
        for (int i = 0; i < values.size(); i++) {
            CompoundTag entry = new CompoundTag();
            // The simple class name must equal a case label in loadGlobal. For example, an Integer
            // 5 writes type "Integer" and value "5" through the default branch, and it loads back
            // as the String "5".
            entry.putString("Type", values.get(i).getClass().getSimpleName());
            // Pattern cases are tried top to bottom, and the first matching type decides the
            // encoding.
            switch (values.get(i)) {
                case BlockState blockState -> entry.put("Value", NbtUtils.writeBlockState(blockState));
                case Direction direction -> entry.putInt("Value", direction.get3DDataValue());
                case ItemStack itemStack -> entry.put("Value",
                        ItemStack.OPTIONAL_CODEC.encode(itemStack, lookupProvider.createSerializationContext(NbtOps.INSTANCE), new CompoundTag()).result().orElse(new CompoundTag()));
                case Boolean b -> entry.putBoolean("Value", b);
                // Only boxed Double matches here; Float or Integer values go to the default
                // branch.
                case Double d -> entry.putDouble("Value", d);
                case String s -> entry.putString("Value", s);
                case Vec3 vec3 -> {
                    // The coordinates are stored as a three-element double list rather than as
                    // separate keys.
                    ListTag coordinates = new ListTag();
                    coordinates.add(DoubleTag.valueOf(vec3.x));
                    coordinates.add(DoubleTag.valueOf(vec3.y));
                    coordinates.add(DoubleTag.valueOf(vec3.z));
                    entry.put("Value", coordinates);
                }
                // Only the path string is kept, so a relative path is reloaded as relative.
                case File file -> entry.putString("Value", file.getPath());
                case JsonObject jsObj -> entry.putString("Value", jsObj.toString());
                case JsonArray jsArr -> entry.putString("Value", jsArr.toString());
                // Any other type is stored as its String.valueOf text.
                default -> entry.putString("Value", String.valueOf(values.get(i)));
            }
            listTag.add(entry);
        }
        return listTag;
    }

}
