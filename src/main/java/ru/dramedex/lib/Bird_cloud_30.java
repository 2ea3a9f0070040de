/*
 * Pairs a fixed cloud (this object) with a second cloud at the same x and a stretched lightning
 * sprite, moln, that spans the gap between them. Once the camera brings the pair within
 * distActivate, the second cloud moves by speed·dir per frame, clamped to [maxtop, maxbot], and
 * moln is resized every frame to reach it. The hero is damaged when moln is opaque (colorA > 0)
 * and the segment between the two clouds passes within 50 units of the hero.
 */
package ru.dramedex.lib;

import candy.lite.GLRender;
import candy.lite.GameBatchObject;
import candy.lite.GlobalVar;

public class Bird_cloud_30 extends Bird_cloud_custom {
	/**
	 * The moving cloud's per-frame step is speed·dir, so dir 0 or speed 0 keeps it still.
	 */
	protected float speed = 1.8f;
	protected float dir = 1;
	protected float maxbot = 475;
	protected float maxtop = 25;
	protected float distActivate = 800;
	/**
	 * Set on first activation so the activation sound is tried only once.
	 */
	protected boolean playsnd = false;
	
	protected Bird_cloud_custom cloud;
	protected GameBatchObject moln;
	
	public Bird_cloud_30(final BirdHero hero, float posx, float posy) {
		super(hero, posx, posy);
		cloud = new Bird_cloud_custom(hero, posx, posy);
		moln = new GameBatchObject(GlobalVar.getTexture(R.raw.moln), posx, posy, 15);
		moln.autoanim = true;
		moln.blendmode = 2;
		moln.enableCamera = true;
		moln.scaleX = 1.3f;
	}
	
	// cx cy - центр окружности; R - ее радиус
	public boolean commonSectionCircle(float x1, float y1, float x2, float y2, float cx, float cy, float R)
	{
	    // Shifts the circle to the origin and writes the squared distance minus R² along the
	    // segment as a·t²+b·t+c for t in [0,1]; the result is true when its minimum there is
	    // negative. E.g. segment (0,0)-(100,0) with circle (50,30), R 50: a=10000, b=-10000,
	    // c=900, the vertex lies inside the range, and 4ac−b² < 0, so true.
	    float a, b, c;
	    float l, m, n;

	    x1 -= cx;
	    y1 -= cy;
	    x2 -= cx;
	    y2 -= cy;

	    l = x2-x1;
	    m = y2-y1;
	    n = x1*l+y1*m;

	    a = l*l+m*m;
	    b = 2.0f*n;
	    c = x1*x1+y1*y1-R*R;

	    // If the vertex is before t=0, the start point is tested; if inside the range, the minimum
	    // is tested; otherwise the end point is tested.
	    if(-b < 0.0f) return c < 0.0f;
	    if(-b < (2.0f*a)) return (4.0f*a*c-b*b) < 0.0f;
	    return (a+b+c) < 0.0f;
	}
	
	public void enterFrame() {
		// True once posx is below distActivate minus the camera offset and border width.
		if (-GLRender.CAMERA_X + distActivate - GlobalVar.borderWidth > posx) {
			if (!playsnd) {
				playsnd = true;
				if (BirdHero.delaySND1 > 100) {
					BirdHero.delaySND1 = 0;
					GlobalVar.playSound(R.raw.elec1_sound);
				}
			}
			cloud.posy += speed * dir;
		}
		// Clamping runs every frame, so a start position outside the range is pulled in on the
		// first frame.
		if (cloud.posy > maxbot) cloud.posy = maxbot;
		if (cloud.posy < maxtop) cloud.posy = maxtop;
		moln.height = cloud.posy - posy;
		moln.posy = posy;
		moln.pivy = moln.height / 2;
		//test coll
		if (commonSectionCircle(posx, posy, cloud.posx, cloud.posy, hero.posx - GLRender.CAMERA_X , hero.posy - GLRender.CAMERA_Y, 50)) {
			// Damage applies only while moln is opaque; the test above shifts the hero by the
			// camera into the clouds' frame.
			if (moln.colorA > 0) {
				hero.damage();
			}
		}
		moln.visible = visible;
		super.enterFrame();
	}

}
