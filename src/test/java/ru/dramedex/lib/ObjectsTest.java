package ru.dramedex.lib;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectsTest {

	private Device level(int n) {
		Device d = new Device();
		d.frames(1);
		d.load("LEVEL", n);
		assertTrue(d.enter("LEVEL", 400));
		d.frames(1);
		return d;
	}

	@Test
	public void ostrichCarriesTheHeroFastUntilTheWallKicksHimOff() {
		Device d = level(10);
		Hero hero = d.find(Hero.class);
		Ostrich ostrich = d.find(Ostrich.class);
		assertTrue(d.until(() -> hero.centerX > ostrich.posx - 30, 2000));
		d.tap(400, 300);
		d.frames(1);
		assertSame(ostrich, hero.current_ostrich);
		assertEquals(1, ostrich.mode);
		assertFalse(hero.visible);
		d.frames(100);
		float x = hero.posx;
		d.frames(20);
		assertTrue(hero.posx - x > 6.4f * 20);
		assertTrue(d.until(() -> hero.current_ostrich == null, 1000));
		assertEquals(2, ostrich.mode);
		assertTrue(hero.visible);
		assertTrue(d.until(() -> hero.mode == 0, 200));
		x = hero.posx;
		d.frames(50);
		assertTrue(hero.posx > x + 100);
		assertTrue(hero.posy < 400);
	}
}
