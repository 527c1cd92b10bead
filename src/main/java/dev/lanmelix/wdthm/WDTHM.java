/*
 * Common Fabric entry point whose initialization only logs that the mod loaded.
 */
package dev.lanmelix.wdthm;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("unused")
public class WDTHM implements ModInitializer {

	/**
	 * Also serves as the prefix of the client HUD element identifier.
	 */
	public static final String MOD_ID = "wdthm";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Successfully loaded {} (Where Did They Hit Me) mod!", MOD_ID);
	}

}
