// Stand-in for Fabric Loader's main entry point type; the console game (standin.Game) calls it.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
