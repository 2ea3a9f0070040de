package ru.dramedex.lib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the game as Android does, through the device, until the main menu stands. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Device d = new Device();
		// Waits up to 10 for the menu. The result is not asserted, and only the scenes entered are
		// printed.
		d.until(() -> d.find(MainMenu.class) != null, 10);
		System.out.println("Scenes entered: " + d.scenes);
	}
}
