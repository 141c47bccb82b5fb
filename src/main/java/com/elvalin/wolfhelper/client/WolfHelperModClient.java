/*
 * Client-side setup that registers a key mapping, V by default, in its own category, receives wolf
 * lists from the server, and opens the wolf manager screen when the key is pressed. An incoming
 * list reaches the manager screen only while one is open; otherwise it is dropped.
 */
package com.elvalin.wolfhelper.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.elvalin.wolfhelper.WolfHelperMod;
import com.elvalin.wolfhelper.client.screen.WolfManagerScreen;
import com.elvalin.wolfhelper.network.WolfListPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public class WolfHelperModClient implements ClientModInitializer {

    /**
     * The category identifier uses the mod id as both namespace and path.
     */
    public static final KeyMapping.Category KEY_CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath(WolfHelperMod.MOD_ID, WolfHelperMod.MOD_ID));

    public static final KeyMapping OPEN_WOLF_MANAGER = KeyMappingHelper.registerKeyMapping(
        new KeyMapping(
            "key.wolfhelper.open_wolf_manager",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_V,
            KEY_CATEGORY
        )
    );

    @Override
    public void onInitializeClient() {
        // Listen for wolf list responses from the server
        ClientPlayNetworking.registerGlobalReceiver(WolfListPayload.TYPE, (payload, context) -> {
            // Must be executed on the client thread
            context.client().execute(() -> {
                // currentInstance is read on the client thread; a list that arrives after the
                // screen has closed is discarded.
                if (WolfManagerScreen.currentInstance != null) {
                    WolfManagerScreen.currentInstance.updateWolfList(payload.wolves());
                }
            });
        });

        // Tick handler: open the wolf manager when the key is pressed
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop drains every queued press, but the screen check lets at most one screen
            // open; presses made with no player or with another screen open are consumed and lost.
            while (OPEN_WOLF_MANAGER.consumeClick()) {
                if (client.player != null && client.screen == null) {
                    client.setScreen(new WolfManagerScreen());
                }
            }
        });
    }
}
