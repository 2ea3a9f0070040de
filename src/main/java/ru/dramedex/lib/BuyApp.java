package ru.dramedex.lib;

/**
 * Opens the full version's store page, the package that Game.loadCurrentScene and Game.readStats
 * compare against.
 */
public class BuyApp extends RateApp {

	/**
	 * Only the store package differs from RateApp, so both open the store page the same way.
	 */
	@Override
	protected String storePackage() {
		return "ru.dramedex.runningsheep2";
	}
}
