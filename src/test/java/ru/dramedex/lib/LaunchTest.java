/*
 * Checks that a first launch opens the main menu with its progress read, and the order in which
 * Scene runs enter and exit listeners.
 */
package ru.dramedex.lib;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import candy.lite.Scene;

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

	@Test
	public void aStateSetByAnEnterListenerIsEnteredAtTheNextCheck() {
		Scene scene = new Scene();
		List<String> seen = new ArrayList<String>();
		scene.AddEnter("A", () -> {
			seen.add("enter A");
			scene.SetState("B");
		});
		scene.AddExit("A", () -> seen.add("exit A"));
		scene.AddEnter("B", () -> seen.add("enter B"));
		scene.SetState("A");
		// The first check enters A, and A's listener sets B; the second check runs A's exit and
		// then B's enter. A state set inside an enter listener therefore waits for the next check.
		scene.ChkChangeScene();
		scene.ChkChangeScene();
		assertEquals(Arrays.asList("enter A", "exit A", "enter B"), seen);
	}
}
