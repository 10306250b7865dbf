/*
 * Logs one readiness message through the shared mod logger when the client side initializes.
 */
package com.elnotia.iodium.client;

import com.elnotia.iodium.Iodium;

import net.fabricmc.api.ClientModInitializer;

public class IodiumClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		Iodium.LOGGER.info("Iodium client ready — section dirty deduplication active.");
	}
}
