// Stand-in for Minecraft's key mapping: counts presses of its key until they are consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    private final String                name;
    private final int                   key;
    private final Category              category;
    private int                         clickCount;

    /**
     * The type argument is dropped and the key is kept as a plain int, where Minecraft builds an
     * input key from type and code.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.name     = name;
        this.key      = key;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public int getKey() {
        return key;
    }

    public Category getCategory() {
        return category;
    }

    /** Stand-in only: one press of the key. */
    public void press() {
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
