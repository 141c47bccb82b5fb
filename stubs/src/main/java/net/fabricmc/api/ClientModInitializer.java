// Stand-in for Fabric Loader's client entry point type; the console game (standin.Game) calls it.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
