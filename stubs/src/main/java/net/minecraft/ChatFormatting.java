// Stand-in for Minecraft's chat formatting: the codes the mod names. The stand-in draws no style.
package net.minecraft;

public enum ChatFormatting {
    GOLD, BOLD, YELLOW, DARK_GRAY, GRAY
}
