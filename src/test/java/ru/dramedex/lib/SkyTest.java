/*
 * Tests the bird flight in level 6, driven through the device's tilt and taps. The first test
 * steers with tilt until the flight ends and checks that the hero comes back running, well past
 * where the bird was found. The second test checks the control switch that BirdHero keeps in its
 * static controlMode: tilt (1) moves the flyer through GLRender's accelerometer value, and touch
 * (0) moves him toward the tapped point.
 */
package ru.dramedex.lib;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import candy.lite.GLRender;

@RunWith(RobolectricTestRunner.class)
public class SkyTest {

	@Test
	public void birdCarriesTheHeroIntoTheSkyFlightAndTheEndCloudBringsHimBack() {
		Device d = Device.inLevel(6);
		Hero hero = d.find(Hero.class);
		Bird bird = d.find(Bird.class);
		// The bird's starting x is kept so the end can be checked against it: the hero must land
		// more than 4000 beyond it.
		float pickup = bird.posx;
		assertTrue(d.until(() -> d.find(BirdHero.class) != null, 2000));
		BirdHero flyer = d.find(BirdHero.class);
		// The device is held tilted to the right until the bird reaches the aim, then level.
		d.tilt(-3, 0);
		assertTrue(d.until(() -> flyer.posx > 390, 300));
		d.tilt(0, 0);
		assertTrue(d.until(() -> d.find(BirdHero.class) == null, 6000));
		assertTrue(d.until(() -> hero.mode == 0 && hero.visible, 600));
		float x = hero.posx;
		d.frames(60);
		assertTrue(hero.posx > x + 100);
		assertTrue(hero.posx > pickup + 4000);
	}

	@Test
	public void controlSwitchTogglesBetweenTiltAndTouch() {
		Device d = Device.inLevel(6);
		assertTrue(d.until(() -> d.find(BirdHero.class) != null, 2000));
		BirdHero flyer = d.find(BirdHero.class);
		d.frames(5);
		// The flight starts in the mode the switch last had: tilt.
		assertEquals(1, BirdHero.controlMode);
		float y = flyer.posy;
		d.tilt(0, 3);
		d.frames(10);
		// A tilt of (0, 3) shows up in ACCEL_V2 as -3, with the sign flipped, and it moves the
		// flyer more than 50 down in 10 frames.
		assertEquals(-3, GLRender.ACCEL_V2, 0.001f);
		assertTrue(flyer.posy > y + 50);

		// The switch sits at (645, 30); each tap flips controlMode, and 20 frames are allowed for
		// it to take effect.
		d.tap(645, 30);
		d.frames(20);
		assertEquals(0, BirdHero.controlMode);
		d.tilt(0, 0);
		// With tilt level, a tap at the flyer's own x and y 100 must bring him above y 120 within
		// 100 frames.
		d.tap(flyer.posx, 100);
		assertTrue(d.until(() -> flyer.posy < 120, 100));

		d.tap(645, 30);
		d.frames(20);
		assertEquals(1, BirdHero.controlMode);
	}
}
