/*
 * Common mod entry point with an empty initialization hook; nothing runs here.
 */
package dratetro.isa.dev.skyboxed;

import net.fabricmc.api.ModInitializer;

public class Skyboxed implements ModInitializer {


    @Override
    public void onInitialize() {

    }

}
