package ru.dramedex.lib;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchOpensMainMenuWithSavedProgressRead() {
		Device d = new Device();
		d.frames(1);
		assertEquals("MAIN_MENU", d.scene());
		assertNotNull(d.find(MainMenu.class));
		// A first launch reads no saved scene and starts the story at its intro.
		assertEquals("SCENE1", d.game().current_scene);
	}
}
